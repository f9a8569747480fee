package com.selbenix.w2.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.selbenix.w2.utils.SettingManager;

/**
 * 所有界面的基类: 账号设置和当前设备
 */
public class BaseActivity extends FragmentActivity {

	/** 为 true 时不打印 log */
	public static boolean isRelease = false;

	/** 机智云账号的 uid 和 token */
	public SettingManager setmanager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmanager = new SettingManager(this);
	}
}
