/*
 * Lazily created singleton that reads and writes string values in a named private preferences
 * file, and an int login type in the file gwell. Writes use commit, so each one finishes before
 * the call returns.
 */
package com.selbenix.n62.data;

import android.content.Context;

/**
 * 监控部分的 SharedPreferences 读写
 */
public class SharedPreferencesManager {
	private static SharedPreferencesManager instance;

	private SharedPreferencesManager() {
	}

	public static synchronized SharedPreferencesManager getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesManager();
		}
		return instance;
	}

	public void putData(Context context, String fileName, String key, String value) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/** 没有保存时返回 null */
	public String getData(Context context, String fileName, String key) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	// 最近一次登录的账号类型
	public void putRecentLoginType(Context context, int type) {
		// Uses the same file that AccountPersist uses, under the key recentLoginType.
		context.getSharedPreferences("gwell", Context.MODE_PRIVATE).edit()
				.putInt("recentLoginType", type).commit();
	}
}
