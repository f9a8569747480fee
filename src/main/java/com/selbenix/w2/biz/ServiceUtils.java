package com.selbenix.w2.biz;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.Context;

/**
 * Reports whether a service is running by scanning ActivityManager's running services for one
 * whose class name equals the given name exactly. Returns false when none match.
 */
public class ServiceUtils {
	// 按类名判断服务是否在运行
	public static boolean isServiceRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (info.service.getClassName().equals(className)) {
				return true;
			}
		}
		return false;
	}
}
