/*
 * Process-wide application object. onCreate publishes itself in the static app field and sets
 * isActive. It starts JPush only when CURRENT_PUSH_TYPE is 1, then installs the crash handler.
 */
package com.selbenix.n62.global;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.selbenix.w2.utils.CrashHandler;

public class MyApp extends Application {

	public static byte CURRENT_PUSH_TYPE = 1;
	public static MyApp app;
	public static boolean isActive = false;
	
	public static final String MAIN_SERVICE_START = "com.selbenix.n62.main_service_w19";

	public static final int NOTIFICATION_DOWN_ID = 1394959714;

	@Override
	public void onCreate() {
		app = this;
		super.onCreate();
		isActive = true;

		if(CURRENT_PUSH_TYPE == 1){
			JPushInterface.init(getApplicationContext());	
		}
		CrashHandler.getInstance().init(getApplicationContext());
	}
}
