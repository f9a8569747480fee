/*
 * Shows the app's version name, read from the package manager and formatted through the
 * wifi_version string.
 */
package com.selbenix.w2.activity.help;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

/**
 * 关于: 应用名和版本
 */
public class AboutActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			((TextView) findViewById(R.id.tvVersion)).setText(getString(R.string.wifi_version, version));
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, only a stack trace is printed and the version view
			// keeps its layout text.
			e.printStackTrace();
		}
	}
}
