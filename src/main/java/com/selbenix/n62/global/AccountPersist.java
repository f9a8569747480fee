/*
 * Lazily created singleton that saves each Account field as a string under an account_ key in the
 * private file gwell, and rebuilds an Account from those keys. Saving uses commit, so it completes
 * before returning.
 */
package com.selbenix.n62.global;

import android.content.Context;
import android.content.SharedPreferences;

import com.selbenix.n62.entity.Account;

/**
 * 保存当前登录的监控账户（SharedPreferences 文件 gwell）
 */
public class AccountPersist {
	private static final String FILE = "gwell";
	private static AccountPersist instance;

	private AccountPersist() {
	}

	public static synchronized AccountPersist getInstance() {
		if (instance == null) {
			instance = new AccountPersist();
		}
		return instance;
	}

	/** 没有登录的账户（三龙号为空）时返回 null */
	public Account getActiveAccountInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
		// The three number alone decides whether an account exists: when it is null or empty, no
		// other field is read.
		String threeNumber = sp.getString("account_three_number", null);
		if (threeNumber == null || threeNumber.length() == 0) {
			return null;
		}
		Account account = new Account();
		account.three_number = threeNumber;
		// Each remaining field is null if it was never saved.
		account.phone = sp.getString("account_phone", null);
		account.email = sp.getString("account_email", null);
		account.sessionId = sp.getString("account_sessionId", null);
		account.rCode1 = sp.getString("account_rCode1", null);
		account.rCode2 = sp.getString("account_rCode2", null);
		account.countryCode = sp.getString("account_countryCode", null);
		return account;
	}

	public void setActiveAccount(Context context, Account account) {
		// All seven fields are overwritten, and putString with a null value removes that key from
		// the file.
		context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
				.putString("account_three_number", account.three_number)
				.putString("account_phone", account.phone)
				.putString("account_email", account.email)
				.putString("account_sessionId", account.sessionId)
				.putString("account_rCode1", account.rCode1)
				.putString("account_rCode2", account.rCode2)
				.putString("account_countryCode", account.countryCode)
				.commit();
	}
}
