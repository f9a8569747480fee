/*
 * Lets the user pick one of two host types. Either button saves its code under "gsm_wifi_out" in
 * the private "set" preferences, then starts FlushActivity and closes this screen.
 */
package com.selbenix.w2.activity.but;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.FlushActivity;

/**
 * 第一次运行: 选择 GSM 主机或 WiFi 主机
 */
public class XuanZheActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xuanze);
		findViewById(R.id.xuanze_gsm).setOnClickListener(this);
		findViewById(R.id.xuanze_wifi).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// "2" = GSM, "1" = WiFi: FlushActivity routes by this value
		String out = v.getId() == R.id.xuanze_gsm ? "2" : "1";
		// commit writes synchronously, so the choice is stored before FlushActivity starts.
		getSharedPreferences("set", MODE_PRIVATE).edit().putString("gsm_wifi_out", out).commit();
		startActivity(new Intent(this, FlushActivity.class));
		// Finishing here keeps Back from returning to the choice.
		finish();
	}
}
