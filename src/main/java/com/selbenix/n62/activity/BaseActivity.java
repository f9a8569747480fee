/*
 * Base for the monitoring screens, where each subclass supplies an int through getActivityInfo_2.
 */
package com.selbenix.n62.activity;

import android.app.Activity;

/**
 * 监控界面的基类，各界面给出自己的信息
 */
public abstract class BaseActivity extends Activity {
	public abstract int getActivityInfo_2();
}
