/*
 * Converts dp to whole pixels for the current screen density.
 */
package com.selbenix.w2.utils;

import android.content.Context;

/**
 * dp 和 px 转换
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
		// which becomes 28.
		return (int) (dpValue * scale + 0.5f);
	}
}
