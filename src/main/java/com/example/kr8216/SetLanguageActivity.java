/*
 * Switches the app language between English and Chinese, then restarts at the login screen. Each
 * button sets the locale on the current resource configuration and applies it to the base
 * context's resources. It then stores "ENGLISH" or "CHINESE" under the key "language" in the
 * private "languages" preferences, starts loginActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes
 * itself.
 */
package com.example.kr8216;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.selbenix.w19.R;

import java.util.Locale;

public class SetLanguageActivity extends Activity {
	private Button english,chinese;
	SharedPreferences preferences;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.language_choose);
		preferences=getSharedPreferences("languages", Context.MODE_PRIVATE);
		english=(Button)findViewById(R.id.english);
		chinese=(Button)findViewById(R.id.chinese);
		english.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Resources resource = getResources();
				Configuration config = resource.getConfiguration();
				config.locale = Locale.ENGLISH;
				getBaseContext().getResources().updateConfiguration(config, null);
				SharedPreferences.Editor editor=preferences.edit();
				editor.putString("language", "ENGLISH");
				// commit writes synchronously, so the choice is saved before the login screen is
				// started.
				editor.commit();
			    Intent intent=new Intent();
				intent.setClass(SetLanguageActivity.this,loginActivity.class);
				// If a loginActivity instance already exists in the task, CLEAR_TOP finishes the
				// activities above it, which drops screens created under the old locale.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				SetLanguageActivity.this.finish();
			}
		});
	   
		chinese.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Resources resource = getResources();
				Configuration config = resource.getConfiguration();
				config.locale = Locale.CHINESE;
				getBaseContext().getResources().updateConfiguration(config, null);
				SharedPreferences.Editor editor=preferences.edit();
				editor.putString("language", "CHINESE");
				editor.commit();
			    Intent intent=new Intent();
				intent.setClass(SetLanguageActivity.this,loginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				SetLanguageActivity.this.finish();
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns false and bypasses the superclass handling; other keys use the
		// default.
		if (KeyEvent.KEYCODE_BACK == keyCode)// 按下返回键时
		{
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
