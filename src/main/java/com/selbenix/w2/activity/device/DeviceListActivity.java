/*
 * Lists the account's bound devices and logs into the one the user taps. Each onResume sets an SDK
 * listener and asks for the bound devices of the saved uid and token. Result 0 calls initBindList
 * and refreshes the rows; any other result opens LoginActivity and closes this screen. A tap on an
 * online device stores it as mXpgWifiDevice and starts its login behind a blocking dialog.
 * didLogin then opens MainControlActivity or shows a toast.
 */
package com.selbenix.w2.activity.device;

import java.util.List;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.account.LoginActivity;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.adapter.MenuDeviceAdapter;
import com.selbenix.w2.utils.DialogManager;
import com.xpg.common.system.IntentUtils;

/**
 * 账号绑定的设备: 点在线设备 → 设为当前设备, 登录, 打开控制界面; 保存的 uid/token 无效时回到登录
 */
public class DeviceListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private MenuDeviceAdapter mAdapter;
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_list);
		// The adapter keeps this list object, not a copy, so later updates show only if they are
		// made to the same bindlist.
		mAdapter = new MenuDeviceAdapter(this, bindlist);
		ListView lvDevices = (ListView) findViewById(R.id.lvDevices);
		lvDevices.setAdapter(mAdapter);
		lvDevices.setOnItemClickListener(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.loging));
		// Not cancelable, so the dialog stays up until didLogin dismisses it.
		progressDialog.setCancelable(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, so the discovery answer to the request below reaches this screen.
		GizWifiSDK.sharedInstance().setListener(new GizWifiSDKListener() {
			@Override
			public void didDiscovered(int result, List<GizWifiDevice> deviceList) {
				if (result == 0) {
					initBindList();
					mAdapter.notifyDataSetChanged();
				} else {
					IntentUtils.getInstance().startActivity(DeviceListActivity.this, LoginActivity.class);
					finish();
				}
			}
		});
		GizWifiSDK.sharedInstance().getBoundDevices(setmanager.getUid(), setmanager.getToken());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GizWifiDevice device = mAdapter.getItem(position);
		// Offline devices get a toast and no login attempt.
		if (!device.isOnline()) {
			Toast.makeText(this, R.string.wifi_offline, Toast.LENGTH_SHORT).show();
			return;
		}
		mXpgWifiDevice = device;
		mXpgWifiDevice.setListener(deviceListener);
		DialogManager.showDialog(this, progressDialog);
		mXpgWifiDevice.login(setmanager.getUid(), setmanager.getToken());
	}

	@Override
	protected void didLogin(GizWifiDevice device, int result) {
		// The dialog is dismissed on both outcomes. On failure the user stays on the list and can
		// tap again.
		DialogManager.dismissDialog(this, progressDialog);
		if (result == 0) {
			IntentUtils.getInstance().startActivity(this, MainControlActivity.class);
			finish();
		} else {
			Toast.makeText(this, R.string.wifi_device_login_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
