/*
 * Sets up the session at startup. The constructor loads alarm masks, checks the network and
 * registers one broadcast receiver. It then either logs in again with the given name, when no
 * active account is stored, or starts P2P and, for every account number except the one the code
 * treats as a guest, fetches account details in the background. The receiver and the tasks share
 * static state in NpcCommon and AccountPersist. Network changes update the network type and are
 * rebroadcast; user switches and session errors clear the stored account, stop a service and log
 * in again; message results update stored message state. The receiver stays registered on the
 * passed Context until unRegistFilter is called.
 */
package com.selbenix.w2.biz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;

import com.p2p.core.P2PHandler;
import com.p2p.core.network.GetAccountInfoResult;
import com.p2p.core.network.NetManager;
import com.selbenix.n62.P2PListener;
import com.selbenix.n62.SettingListener;
import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.entity.Account;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.n62.global.FList;
import com.selbenix.n62.global.MyApp;
import com.selbenix.n62.global.NpcCommon;
import com.selbenix.n62.utils.Utils;
import com.selbenix.w2.utils.ExceptionUtils;
import com.selbenix.w2.utils.LogUtils;

import org.json.JSONObject;

/**
 * 关于N62启动时的一些列初始化工作
 */
public class N62InitWork {
	/**
	 * This is the Context used for registration, system services, broadcasts and account storage.
	 * The receiver uses it rather than the Context passed to onReceive.
	 */
	private Context context;
	/**
	 * Tracks whether mReceiver is registered, so unRegistFilter unregisters at most once per
	 * registration. Unregistering a receiver that is not registered throws
	 * IllegalArgumentException.
	 */
	boolean isRegFilter = false;
	/**
	 * Name used to log in again when a switch-user or session-error broadcast carries no username
	 * extra.
	 */
	private String name;

	/**
	 * Order matters here. The receiver is registered before login or P2P init runs. verifyLogin
	 * also sets NpcCommon.mThreeNum, which the account-number check below reads.
	 */
	public N62InitWork(Context context, String name) {
		super();
		this.context = context;
		this.name = name;
		DataManager
				.findAlarmMaskByActiveUser(context, ""); // 查找所有用户的屏蔽报警对象
		NpcCommon.verifyNetwork(context);// 检查网络状态
		regFilter();// 注册广播

		if (!verifyLogin()) {//判断是否已经登陆
			N62Biz.getInstance().loginN62(context, name);//使用前一个用户名账号登陆
		} else {
			new FList();// 创建FList对象
			/****************** P2P 初始化 *****************/
			P2PHandler.getInstance().p2pInit(context, new P2PListener(),
					new SettingListener());// 创建监听并对P2P进行初始化
			
			// mThreeNum here is the value verifyLogin copied from the stored account.
			if (!NpcCommon.mThreeNum.equals("517400")) {// 不是试用用户
														// （517400=游客用户）
				new GetAccountInfoTask().execute();// 开启执行以获取当前用户信息的线程，
													// 包括安全登录邮箱和手机号码
			}
		}
	}

	/*
	 * 验证是否登陆 返回值：boolean loginAlready，true 代表已经登录,false代表没有登录
	 */
	private boolean verifyLogin() {
		Account mAccount = AccountPersist.getInstance().getActiveAccountInfo(
				context);// 读取当前登陆账号
		boolean loginAlready = false;
		// Any non-null stored account counts as logged in. As a side effect, its three_number is
		// copied into NpcCommon.mThreeNum, which later code reads.
		if (null != mAccount) {
			NpcCommon.mThreeNum = mAccount.three_number;// 指定当前用户的三龙号
			loginAlready = true;
		}

		return loginAlready;
	}

	private void regFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);// 网络状态变化
		filter.addAction("com.yoosee.ACTION_SWITCH_USER");// 切换用户
		filter.addAction("com.yoosee.ACTION_EXIT");// 退出
		filter.addAction("com.yoosee.RECEIVE_MSG");// 重要消息
		filter.addAction("com.yoosee.RECEIVE_SYS_MSG");// 触发消息
		filter.addAction(Intent.ACTION_LOCALE_CHANGED);// 语言变化
		filter.addAction("com.yoosee.ACTION_UPDATE"); // 版本更新
		filter.addAction("com.yoosee.SESSION_ID_ERROR");// SessionID出错
		// From Android 13 (TIRAMISU) the receiver is registered as not exported, so other apps
		// cannot deliver these actions to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);// 注册广播接收器
		} else {
			context.registerReceiver(mReceiver, filter);// 注册广播接收器
		}
		// The flag is set only after registerReceiver returns.
		isRegFilter = true;
	}

	public void unRegistFilter() {
		if (isRegFilter) {
			isRegFilter = false;
			context.unregisterReceiver(mReceiver);
		}
	}

	/**
	 * Dispatches on the action string. Registered actions with no branch here (exit, system
	 * message, locale change and update) arrive and do nothing.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Account mAccount = null;

			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				// isConnected stays false when there is no active network or it is not connected.
				// Even when it is not connected, the network type is still set from the active
				// network.
				boolean isConnected = false;
				ConnectivityManager connectivityManager = (ConnectivityManager)(N62InitWork.this.context).getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
				if (activeNetInfo != null) {
					if (activeNetInfo.isConnected()) {
						isConnected = true;
						LogUtils.log("TAG N62Service", "网络已连接" + activeNetInfo.getTypeName());
						
					} else {
						LogUtils.log("TAG N62Service", "网络连接错误" + activeNetInfo.getTypeName());
					}
					// Any type other than Wi-Fi, such as Ethernet, is recorded as NETWORK_2GOR3G.
					if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
						NpcCommon.mNetWorkType = NpcCommon.NETWORK_TYPE.NETWORK_WIFI;
						LogUtils.log("TAG N62Service", "网络已连接：WIFI");
					} else {
						NpcCommon.mNetWorkType = NpcCommon.NETWORK_TYPE.NETWORK_2GOR3G;
						LogUtils.log("TAG N62Service", "网络已连接：2GOR3G");
					}

				} else {
					LogUtils.log("TAG N62Service", "网络未连接");
				}
				NpcCommon.setNetWorkState(isConnected);
				// The new broadcast carries no extras, so connection state and type reach
				// listeners only through NpcCommon.
				Intent intentNew = new Intent();
				intentNew.setAction("com.yoosee.NET_WORK_TYPE_CHANGE");
				LogUtils.log("TAG N62Service", "网络连接改变，广播");
				N62InitWork.this.context.sendBroadcast(intentNew);
			} else if (intent.getAction().equals(
					"com.yoosee.ACTION_SWITCH_USER")) {
				// ExitTask keeps the Account read here. Storing a new blank Account right after
				// does not change what the exit call sends.
				mAccount = AccountPersist.getInstance().getActiveAccountInfo(
						N62InitWork.this.context);
				if (mAccount != null) {// 没有登录的账户时无需退出
					new ExitTask(mAccount).execute();//退出
				}
				/*** 清除当前登录用户****/
				AccountPersist.getInstance().setActiveAccount(
						N62InitWork.this.context, new Account());//清除当前用户登陆信息，存入空对象
				NpcCommon.mThreeNum = "";//登陆ID置空
				Intent i = new Intent("com.selbenix.n62.main_service_w19");
				// setPackage makes the Intent explicit; Android 5.0 and later reject stopService
				// with an implicit service Intent.
				i.setPackage(N62InitWork.this.context.getPackageName());
				N62InitWork.this.context.stopService(i);// 停止服务
				String username = intent.getStringExtra("username");//切换账号时提供的用户名
				if(username !=null){
					N62Biz.getInstance().loginN62(N62InitWork.this.context, username);//用新用户名登录
				}else{
					N62Biz.getInstance().loginN62(N62InitWork.this.context, N62InitWork.this.name);//用原用户名登录
				}
				LogUtils.log("TAG N62Service", "退出当前账户，切换用户，停止服务");
			} else if (intent.getAction().equals("com.yoosee.SESSION_ID_ERROR")) {
				// This branch takes the same steps as the switch-user branch, except that
				// NpcCommon.mThreeNum is not cleared.
				mAccount = AccountPersist.getInstance().getActiveAccountInfo(
						N62InitWork.this.context);
				if (mAccount != null) {// 没有登录的账户时无需退出
					new ExitTask(mAccount).execute();//退出
				}
				/*** 清除当前登录用户****/
				AccountPersist.getInstance().setActiveAccount(
						N62InitWork.this.context, new Account());
				Intent i = new Intent("com.selbenix.n62.main_service_w19");
				i.setPackage(N62InitWork.this.context.getPackageName());
				N62InitWork.this.context.stopService(i);// 停止服务
				String username = intent.getStringExtra("username");
				if(username !=null){
					N62Biz.getInstance().loginN62(N62InitWork.this.context, username);
				}else{
					N62Biz.getInstance().loginN62(N62InitWork.this.context, N62InitWork.this.name);//会话过期，重新登录
				}
				LogUtils.log("TAG N62Service", "会话过期，退出当前账户，停止服务，重新登录，name="+ N62InitWork.this.name);
			} else if (intent.getAction().equals("com.yoosee.RECEIVE_MSG")) {
				// A missing result extra defaults to -1. Like any value other than 9997, it takes
				// the else branch and the message gets state 2.
				int result = intent.getIntExtra("result", -1);
				String msgFlag = intent.getStringExtra("msgFlag");
				if (result == 9997) {
					DataManager.updateMessageStateByFlag(N62InitWork.this.context, msgFlag, 0);//更新对应消息状态为0
				} else {
					DataManager.updateMessageStateByFlag(N62InitWork.this.context, msgFlag, 2);//更新对应消息状态为2
				}
			}
		}
	};

	/**
	 * 这里写个任务用于执行退出 退出出错 判断是否需要重新执行
	 */
	class ExitTask extends AsyncTask<Object, Void, Object> {

		/**
		 * The account whose three_number and sessionId are sent in the exit call; retries reuse
		 * it.
		 */
		Account account;

		public ExitTask(Account account) {
			this.account = account;
		}

		@Override
		protected Object doInBackground(Object... params) {
			// onPostExecute casts this result to Integer.
			return NetManager.getInstance(N62InitWork.this.context)
					.exit_application(account.three_number, account.sessionId);//退出管理接口
		}

		@Override
		protected void onPostExecute(Object result) {
			// Result 998 starts a fresh ExitTask with the same account, because an AsyncTask
			// instance can execute only once. Every other result is ignored.
			switch ((Integer) result) {//错误处理
			case 998:
				new ExitTask(account).execute();//再次尝试退出
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 异步获取账号信息
	 *
	 */
	class GetAccountInfoTask extends AsyncTask<Object, Void, Object> {

		public GetAccountInfoTask() {

		}

		@Override
		protected Object doInBackground(Object... params) {
			// Waits 1000 ms before reading the stored account.
			Utils.sleepThread(1000);

			Account mAccount = AccountPersist.getInstance()
					.getActiveAccountInfo(N62InitWork.this.context);//读取当前登陆账号
			// The number comes from NpcCommon.mThreeNum, while the session id comes from the
			// stored account.
			return NetManager.getInstance(N62InitWork.this.context)
					.getAccountInfo(NpcCommon.mThreeNum, mAccount.sessionId);//返回值中包含错误代码、注册邮箱和手机号
		}

		@Override
		protected void onPostExecute(Object result) {

			// The background result is cast to JSONObject, and error_code is parsed as an int to
			// choose a branch. Codes other than 0, 23 and 998 fall through with no action.
			GetAccountInfoResult getAccountInfoResult = NetManager
					.createGetAccountInfoResult((JSONObject) result);
			switch (Integer.parseInt(getAccountInfoResult.error_code)) {//获取成功后处理
			case 0:
				try {
					String email = getAccountInfoResult.email;//取到邮箱
					String phone = getAccountInfoResult.phone;//取到号码
					LogUtils.log("TAG N62Service", "获取账户成功email=" + email);
					LogUtils.log("TAG N62Service", "获取账户成功phone=" + phone);
					Account mAccount = AccountPersist.getInstance()
							.getActiveAccountInfo(N62InitWork.this.context);
					// When no account is stored, a new Account is created so that email and phone
					// are still saved.
					if (mAccount == null) {
						mAccount = new Account();
					}
					mAccount.email = email;
					mAccount.phone = phone;
					AccountPersist.getInstance().setActiveAccount(
							N62InitWork.this.context, mAccount);
				} catch (Exception e) {
					ExceptionUtils.handleException(e);
				}
				break;
			// Code 23 sends SESSION_ID_ERROR through MyApp.app. This object's receiver handles it
			// by exiting, clearing the account, stopping the service and logging in again.
			case 23:// session id错误
				Intent i = new Intent();
				i.setAction("com.yoosee.SESSION_ID_ERROR");
				MyApp.app.sendBroadcast(i);//广播SESSION_ID错误
				LogUtils.log("TAG N62Service", "会话已过期");
				break;
			case 998:// 错误，重试
				// The retry is a new task, so it waits another 1000 ms before the request.
				new GetAccountInfoTask().execute();
				break;
			}
		}

	}

	/**
	 * Starts the service named by this action string through the stored context.
	 */
	private void connect() {
		Intent service = new Intent("com.selbenix.n62.main_service_k7");

		context.startService(service);
	}

}
