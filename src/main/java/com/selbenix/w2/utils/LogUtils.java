package com.selbenix.w2.utils;

import android.util.Log;

import com.selbenix.w2.activity.BaseActivity;

/**
 * @Descripttion: 控制Log显示
 */
public class LogUtils {

	/**
	 * 只在调试模式显示log
	 *
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg) {
		// Nothing is logged while BaseActivity.isRelease is true.
		if (!BaseActivity.isRelease) {
			Log.i(tag, msg);
		}
	}
}
