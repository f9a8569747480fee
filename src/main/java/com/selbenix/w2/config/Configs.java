/*
 * Holds app-wide constants: service keys, a saved name length and push credentials. APPID and
 * APPSECRET are each chosen once, at class initialisation, by comparing MyApp.CURRENT_PUSH_TYPE
 * with PushType.PUSH_BAIDU.
 */
package com.selbenix.w2.config;

import com.selbenix.n62.global.MyApp;

public class Configs {

	/** 百度云APPKEY **/
	public static final String BAIDUYUN_KEY = "YOUR_BAIDUYUN_KEY";

	public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
	public static final int DEVICE_NAME_KEEP_LENGTH = 12;// 保存12位字符串

	/*** 推送服务的APPID和APPSECRET *****/
	public static final String APPID = MyApp.CURRENT_PUSH_TYPE == PushType.PUSH_BAIDU ? "YOUR_BAIDU_APPID"
			: "YOUR_JPUSH_APPID";
	/**
	 * Any push type other than PUSH_BAIDU, including PUSH_JPUSH, selects the second value.
	 */
	public static final String APPSECRET = MyApp.CURRENT_PUSH_TYPE == PushType.PUSH_BAIDU ? "YOUR_BAIDU_APPSECRET"
			: "YOUR_JPUSH_APPSECRET";

	/**** 谷歌版本区分 *********/

	public static final boolean IS_GOOGLE_PLAY = true;// 是否为谷歌版本

	/**
	 * These int codes are what MyApp.CURRENT_PUSH_TYPE is compared against.
	 */
	public class PushType {
		public static final int PUSH_BAIDU = 0; // 百度
		public static final int PUSH_JPUSH = 1; // 极光
	}

}
