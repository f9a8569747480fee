/*
 * Static monitoring state: mThreeNum, which starts empty, and the network type and state that
 * verifyNetwork sets.
 */
package com.selbenix.n62.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 监控部分的全局状态：当前三龙号和网络状态
 */
public class NpcCommon {
	public static String mThreeNum = "";

	public enum NETWORK_TYPE {
		NETWORK_WIFI, NETWORK_2GOR3G
	}

	public static NETWORK_TYPE mNetWorkType;
	private static boolean mNetWorkState;

	// 检查网络状态
	public static void verifyNetwork(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// A connected WIFI network gives NETWORK_WIFI, and any other connected type gives
		// NETWORK_2GOR3G. With no connected network only the state becomes false, and mNetWorkType
		// keeps its last value, or null if it was never set.
		if (activeNetInfo != null && activeNetInfo.isConnected()) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				mNetWorkType = NETWORK_TYPE.NETWORK_WIFI;
			} else {
				mNetWorkType = NETWORK_TYPE.NETWORK_2GOR3G;
			}
			setNetWorkState(true);
		} else {
			setNetWorkState(false);
		}
	}

	public static void setNetWorkState(boolean state) {
		mNetWorkState = state;
	}
}
