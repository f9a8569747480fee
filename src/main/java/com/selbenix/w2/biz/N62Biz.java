/*
 * Signs in a monitoring account built from the app's own user name, and registers that account
 * first when the server reports it doesn't exist. loginN62 and registN62 map the name to an
 * account address and start N62LoginTask or RegisterTask. Each task posts back on the main thread
 * and, depending on the error code, may start the other task or a fresh copy of itself, so login
 * and registration chain on until success or an unhandled code. A successful login stores the
 * name, password and login type in shared preferences, saves the account fields, sets
 * NpcCommon.mThreeNum and starts the monitoring service.
 */
package com.selbenix.w2.biz;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.p2p.core.network.LoginResult;
import com.p2p.core.network.NetManager;
import com.p2p.core.network.RegisterResult;
import com.selbenix.n62.data.SharedPreferencesManager;
import com.selbenix.n62.entity.Account;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.n62.global.MyApp;
import com.selbenix.n62.global.NpcCommon;
import com.selbenix.n62.utils.Utils;
import com.selbenix.w2.utils.ExceptionUtils;
import com.selbenix.w2.utils.LogUtils;

import org.json.JSONObject;

public class N62Biz {
	private static N62Biz instance;
	private String countryCode; // 国家码
	private String verifyCode; // 短信验证码

	private N62Biz() {
	}

	/**
	 * Creates the single instance on first use; both task classes call back through it.
	 */
	public static N62Biz getInstance() {
		if (instance == null) {
			instance = new N62Biz();
		}
		return instance;
	}

	public void registN62(Context context, String name) {
		String email_str;
		if (!name.endsWith("@monitor.example")) {
			if (name.contains("@")) {
				int end = name.indexOf("@");
				email_str = "AW1E" + name.substring(0, end) + "@monitor.example";
			} else {
				email_str = "AW1P" + name + "@monitor.example";
			}
		} else {
			email_str = name;
		}
		String pwd_str = "<N62_ACCOUNT_PASSWORD>";
		String confirm_pwd_str = "<N62_ACCOUNT_PASSWORD>";
		// The request runs asynchronously, so this catch only covers errors raised while starting
		// the task, not a failed registration.
		try {
			new RegisterTask("1", email_str, countryCode, "", pwd_str,
					confirm_pwd_str, verifyCode, "1", context).execute();
		} catch (Exception e) {
			ExceptionUtils.handleException(e);
		}
	}

	/**
	 * Uses the same mapping as registN62, so the already-suffixed Email that RegisterTask passes
	 * back here is left unchanged.
	 */
	public void loginN62(Context context, String name) {

		String email_str;
		if (!name.endsWith("@monitor.example")) {
			if (name.contains("@")) {
				int end = name.indexOf("@");
				email_str = "AW1E" + name.substring(0, end) + "@monitor.example";
			} else {
				email_str = "AW1P" + name + "@monitor.example";
			}
		} else {
			email_str = name;
		}

		try {
			new N62LoginTask(email_str, context).execute();
		} catch (Exception e) {
			LogUtils.log("TAG N62 登录失败", "N62账户：" + email_str);
			e.printStackTrace();
		}
	}

	// N62 用户登陆任务
	class N62LoginTask extends AsyncTask<Object, Void, Object> {
		String name;
		String pwd_str = "<N62_ACCOUNT_PASSWORD>";
		Context context;
		int current_type;

		public N62LoginTask(String name, Context context) {
			this.name = name;
			this.context = context;
			current_type = 1;
		}

		@Override
		protected Object doInBackground(Object... params) {
			// Waits one second, then makes the blocking login call on the background thread.
			Utils.sleepThread(1000);
			return NetManager.getInstance(context).login(name, pwd_str);
		}

		@Override
		protected void onPostExecute(Object object) {
			LoginResult result = NetManager.createLoginResult((JSONObject) object);
			// error_code must be numeric text, otherwise parseInt throws on the main thread.
			switch (Integer.parseInt(result.error_code)) {
			case 0:
				// 登录成功存储当前登录的是什么类型email,phone,three账号，以及对应的name,password
				SharedPreferencesManager.getInstance().putData(context, "gwell",
						"recentName_email", name);
				SharedPreferencesManager.getInstance().putData(context, "gwell",
						"recentPass_email", pwd_str);
				SharedPreferencesManager.getInstance().putRecentLoginType(
						context, 1);
				
				// Parsing as long and printing again normalises the text form, for example "0012"
				// becomes "12"; a non-numeric value throws here.
				String codeStr1 = String.valueOf(Long.parseLong(result.rCode1));
				String codeStr2 = String.valueOf(Long.parseLong(result.rCode2));

				// The stored active account is reused when there is one, so fields not set below
				// keep their saved values.
				Account account = AccountPersist.getInstance()
						.getActiveAccountInfo(context);
				if (account == null) {
					account = new Account();
				}

				account.three_number = result.contactId;
				account.phone = result.phone;
				account.email = result.email;
				account.sessionId = result.sessionId;
				account.rCode1 = codeStr1;
				account.rCode2 = codeStr2;
				account.countryCode = result.countryCode;
				AccountPersist.getInstance().setActiveAccount(context, account);
				NpcCommon.mThreeNum = AccountPersist.getInstance()
						.getActiveAccountInfo(context).three_number;

				LogUtils.log("TAG N62 BIZ", "监控账户登陆成功：username=" + name
						+ "   NpcCommon.three_number="
						+ NpcCommon.mThreeNum);
				
				// Setting the package makes this action intent resolve only inside this app, which
				// startService needs from API 21 on.
				Intent service = new Intent(
						"com.selbenix.n62.main_service_w19");
				service.setPackage(context.getPackageName());
				context.startService(service);
				if(ServiceUtils.isServiceRunning(context, "com.selbenix.w2.biz.N62Service_W19")){
					LogUtils.log("TAG N62 service 运行了", "");
				}else{
					LogUtils.log("TAG N62 service 没运行", "");
				}
				
				break;
			// Starts registration with the mapped name; RegisterTask logs in again when
			// registration succeeds or the account already exists.
			case 2:// 账户不存在，先注册
				LogUtils.log("TAG N62 BIZ", "监控账户不存在：username=" + name);
				N62Biz.getInstance().registN62(context, name);
				break;

			case 3: // 账户密码被修改了？

				LogUtils.log("TAG N62 BIZ", "监控账户密码被修改了？");
				break;
			// Code 23 broadcasts the session error with the name and retries login at once, and
			// 998 retries without the broadcast; each retry is a new task because an AsyncTask can
			// run only once.
			case 23:
				LogUtils.log("TAG N62 BIZ", "session id error 重新登陆");
				Intent i = new Intent();
				i.setAction("com.yoosee.SESSION_ID_ERROR");
				i.putExtra("username", name);
				MyApp.app.sendBroadcast(i);
				new N62LoginTask(name, context).execute();
				break;
			case 998:
				new N62LoginTask(name, context).execute();
				break;
			default:
				LogUtils.log("TAG N62 BIZ", "监控账户登录失败");
				break;
			}
		}
	}

	// N62 账户注册
	class RegisterTask extends AsyncTask<Object, Void, Object> {
		/**
		 * The fields hold the NetManager.register arguments in call order and are copied as-is
		 * into a retry task.
		 */
		String VersionFlag; // 版本标志
		String Email;
		String CountryCode; // 国家码
		String PhoneNO; // 电话号码
		String Pwd; // 密码
		String RePwd; // 确认密码
		String VerifyCode; // 验证码
		String IgnoreSafeWarning;
		Context context;

		public RegisterTask(String VersionFlag, String Email,
				String CountryCode, String PhoneNO, String Pwd, String RePwd,
				String VerifyCode, String IgnoreSafeWarning, Context context) {
			this.VersionFlag = VersionFlag;
			this.Email = Email;
			this.CountryCode = CountryCode;
			this.PhoneNO = PhoneNO;
			this.Pwd = Pwd;
			this.RePwd = RePwd;
			this.VerifyCode = VerifyCode;
			this.IgnoreSafeWarning = IgnoreSafeWarning;
			this.context = context;
		}

		@Override
		protected Object doInBackground(Object... params) {
			Utils.sleepThread(1000);
			return NetManager.getInstance(context).register(VersionFlag, Email,
					CountryCode, PhoneNO, Pwd, RePwd, VerifyCode,
					IgnoreSafeWarning);
		}

		@Override
		protected void onPostExecute(Object object) {
			RegisterResult result = NetManager
					.createRegisterResult((JSONObject) object);

			// Codes 0 and 7 both lead to loginN62; the name already carries the suffix, so it is
			// not mapped again.
			switch (Integer.parseInt(result.error_code)) {
			case 0:
				LogUtils.log("TAG N62 BIZ", "监控账户注册账户成功,去登陆：username=" + Email);
				N62Biz.getInstance().loginN62(context, Email);

				break;
			case 7:
				LogUtils.log("TAG N62 BIZ", "监控账户注册账户已存在，就去登陆");
				N62Biz.getInstance().loginN62(context, Email);
				break;
			case 10:
				LogUtils.log("TAG N62 BIZ", "监控账户密码错误");
				break;
			case 23:
				// Unlike the login task, this only broadcasts the session error and does not
				// retry.
				Intent relogin = new Intent();
				relogin.setAction("com.yoosee.SESSION_ID_ERROR");
				relogin.putExtra("username", Email);
				MyApp.app.sendBroadcast(relogin);
				break;
			case 4:
				LogUtils.log("TAG N62 BIZ", "监控账户格式错误");
				break;
			case 998:
				// Code 998 repeats registration with identical arguments in a new task.
				new RegisterTask(VersionFlag, Email, CountryCode, PhoneNO, Pwd,
						RePwd, VerifyCode, IgnoreSafeWarning, context).execute();
				break;
			default:
				LogUtils.log("TAG N62 BIZ", "监控账户注册失败，网络或者服务器问题");
				break;
			}
		}
	}
}
