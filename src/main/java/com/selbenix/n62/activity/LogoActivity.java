/*
 * Keeps the splash timing in one Handler: onCreate queues a single delayed message, the Handler's
 * callback does the navigation, and onDestroy clears the queue so the callback cannot run after
 * the activity is destroyed.
 */
package com.selbenix.n62.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.selbenix.w19.R;
import com.selbenix.w2.biz.MonitorListActivity;

/**
 * Splash screen that shows activity_logo_n62 for two seconds, then opens MonitorListActivity and finishes
 * so Back does not return here.
 */
public class LogoActivity extends BaseActivity {

	Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo_n62);
		handler = new Handler(){
			public void handleMessage(android.os.Message msg){
				super.handleMessage(msg);
				Intent i = new Intent(LogoActivity.this, MonitorListActivity.class);
				startActivity(i);
				LogoActivity.this.finish();
			}
		};
		Message msg = new Message();
		// handleMessage never checks what, so any message reaching this Handler triggers the
		// navigation.
		msg.what = 17;
		handler.sendMessageDelayed(msg, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public int getActivityInfo_2() {
		return 0;
	}

}
