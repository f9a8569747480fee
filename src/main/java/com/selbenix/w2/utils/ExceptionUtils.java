/*
 * Logs the full stack trace of an exception through LogUtils under a fixed tag.
 */
package com.selbenix.w2.utils;

import android.util.Log;

public class ExceptionUtils {
	public static void handleException(Exception e) {
		LogUtils.log("TAG Exception", Log.getStackTraceString(e));
	}
}
