/*
 * Keeps the account uid and token in one private preferences file, so every instance reads and
 * writes the same values.
 */
package com.selbenix.w2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存机智云账号的 uid 和 token
 */
public class SettingManager {

	private static final String SHARE_PREFERENCES = "set";
	private static final String UID = "uid";
	private static final String TOKEN = "token";

	private final SharedPreferences spf;

	public SettingManager(Context context) {
		spf = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
	}

	public String getUid() {
		// An empty string stands for a value that was never saved.
		return spf.getString(UID, "");
	}

	public void setUid(String uid) {
		spf.edit().putString(UID, uid).commit();
	}

	public String getToken() {
		return spf.getString(TOKEN, "");
	}

	public void setToken(String token) {
		spf.edit().putString(TOKEN, token).commit();
	}
}
