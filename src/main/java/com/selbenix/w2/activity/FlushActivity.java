/*
 * Startup router: after a two-second delay it reads the saved gsm_wifi_out choice, opens one of
 * several screens and then finishes itself. Value "1" goes to LoginActivity when the stored token
 * is empty, or to DeviceListActivity with autoLogin otherwise. "2" picks loginActivity or
 * RegisterActivity by the newrun flag in userConfig. Anything else, including the default empty
 * string, opens XuanZheActivity. The Gizwits SDK and crash handler are set up synchronously in
 * onCreate, before the delayed routing runs.
 */
package com.selbenix.w2.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.android.pushservice.PushManager;
import com.example.kr8216.RegisterActivity;
import com.example.kr8216.loginActivity;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;
import com.selbenix.n62.global.MyApp;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.account.LoginActivity;
import com.selbenix.w2.activity.but.XuanZheActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.config.Configs;
import com.selbenix.w2.utils.CrashHandler;
import com.xpg.common.system.IntentUtils;
import com.example.Utils.StringUtil;

/**
 * 初始界面
 */
public class FlushActivity extends BaseActivity {

	private SharedPreferences preferences;
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_flush);

		preferences = getSharedPreferences("userConfig", MODE_PRIVATE);

		// Read once here and captured by the Runnable, so a change to this setting during the
		// delay is not seen by the routing.
		final String out = getSharedPreferences("set", MODE_PRIVATE).getString("gsm_wifi_out", "");
		handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if("1".equals(out)){//1代表GSM
					if(StringUtil.isEmpty(setmanager.getToken())) {
						IntentUtils.getInstance().startActivity(FlushActivity.this, LoginActivity.class);
					}else{
						Intent intent = new Intent(FlushActivity.this, DeviceListActivity.class);
						intent.putExtra("autoLogin", true);
						startActivity(intent);
						//初始化百度推送
						if(MyApp.CURRENT_PUSH_TYPE == Configs.PushType.PUSH_BAIDU)
							PushManager.startWork(getApplicationContext(),
									0,
				                    "YOUR_BAIDU_API_KEY");
					}
				}else if("2".equals(out)){
					// newrun defaults to "0", so a missing key counts as a first run and leads to
					// registration.
					if("1".equals(preferences.getString("newrun", "0"))){//非第一次运行
						Intent intent = new Intent(FlushActivity.this, loginActivity.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent(FlushActivity.this, RegisterActivity.class);
						startActivity(intent);
					}
				}else{
					Intent intent = new Intent(FlushActivity.this, XuanZheActivity.class);
					startActivity(intent);
				}
				// Reached on every branch, so Back never returns to this screen.
				FlushActivity.this.finish();
			}
		}, 2000);

		//GizWifiSDK初始化操作
		GizWifiSDK.sharedInstance().startWithAppID(getApplicationContext(), Configs.APPID);
		//设置SDK日志打印级别
		GizWifiSDK.sharedInstance().setLogLevel(GizLogPrintLevel.GizLogPrintNone);

		CrashHandler.getInstance().init(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		// Leaving before the two seconds are up cancels the routing.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
