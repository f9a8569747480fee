/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice.PushManager), which no registry reachable here
 * serves. Only the member FlushActivity calls; push delivery is not rebuilt, so startWork has nothing to start.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}
}
