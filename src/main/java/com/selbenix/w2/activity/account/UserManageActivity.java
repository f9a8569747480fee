/*
 * Shows the stored uid. On logout it sets the uid and token to empty strings, opens the login
 * screen and closes.
 */
package com.selbenix.w2.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.xpg.common.system.IntentUtils;

/**
 * 账号: 显示登录的账号 (uid), 退出登录后清除 uid 和 token, 回到登录
 */
public class UserManageActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_manage);
		((TextView) findViewById(R.id.tvAccount)).setText(setmanager.getUid());
		findViewById(R.id.btnLogout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// onClick does not check which view was tapped, so any view that uses this listener logs
		// out. Only the uid and token are reset here.
		setmanager.setUid("");
		setmanager.setToken("");
		IntentUtils.getInstance().startActivity(this, LoginActivity.class);
		finish();
	}
}
