/*
 * Shows the static help layout; there is no logic beyond setting the content view.
 */
package com.selbenix.w2.activity.help;

import android.os.Bundle;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

/**
 * 帮助
 */
public class HelpActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
	}
}
