/*
 * Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), which no registry reachable here serves.
 * Only the member MyApp calls; push delivery is not rebuilt, so init has nothing to start.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

	public static void init(Context context) {
	}
}
