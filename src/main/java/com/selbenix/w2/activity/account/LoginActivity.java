/*
 * Checks that both fields are filled, sets a login listener on the shared SDK instance and starts
 * the login. On result 0 it stores the uid and token, logs in the monitoring account with the
 * trimmed name, opens the device list and closes. Any other result shows a failure toast.
 */
package com.selbenix.w2.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.Utils.StringUtil;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.biz.N62Biz;
import com.xpg.common.system.IntentUtils;

/**
 * 机智云账号登录: 成功后保存 uid 和 token, 用同一用户名登录监控账户, 打开设备列表
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText etName;
	private EditText etPsw;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		etName = (EditText) findViewById(R.id.etName);
		etPsw = (EditText) findViewById(R.id.etPsw);
		((Button) findViewById(R.id.btnLogin)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (StringUtil.isEmptyEdit(etName) || StringUtil.isEmptyEdit(etPsw)) {
			Toast.makeText(this, R.string.input_exit_null, Toast.LENGTH_SHORT).show();
			return;
		}
		// Set before userLogin so that the listener is in place when the result comes, and it
		// replaces any listener set earlier on the shared instance.
		GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
			@Override
			public void didUserLogin(int result, String uid, String token) {
				if (result == 0) {
					setmanager.setUid(uid);
					setmanager.setToken(token);
					// The name is read from the field again when the result arrives, so it is
					// whatever the field holds at that moment.
					N62Biz.getInstance().loginN62(LoginActivity.this, etName.getText().toString().trim());
					IntentUtils.getInstance().startActivity(LoginActivity.this, DeviceListActivity.class);
					finish();
				} else {
					Toast.makeText(LoginActivity.this, R.string.wifi_login_failed, Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The name is trimmed, but the password is sent exactly as typed.
		GizWifiSDK.sharedInstance().userLogin(etName.getText().toString().trim(), etPsw.getText().toString());
	}
}
