/*
 * Stand-in for the XPG UI library's toast helper (com.xpg.ui.utils.ToastUtils), which no registry
 * reachable here serves. Only the member SetAlarmActivity calls.
 */
package com.xpg.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showLong(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
