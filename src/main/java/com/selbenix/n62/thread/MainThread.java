/*
 * Requests device online states every 60 seconds on the main looper while open, and the runnable
 * reposts itself after each request.
 */
package com.selbenix.n62.thread;

import android.os.Handler;
import android.os.Looper;

import com.selbenix.n62.global.FList;

/**
 * 打开时每分钟更新一次设备在线状态
 */
public class MainThread {
	private static final long INTERVAL = 60 * 1000;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Runnable update = new Runnable() {
		@Override
		public void run() {
			FList.getInstance().updateOnlineState();
			handler.postDelayed(this, INTERVAL);
		}
	};

	public static void setOpenThread(boolean isOpen) {
		// Removing first leaves at most one pending run, so opening twice does not double the
		// rate. The first update comes one full interval after opening.
		handler.removeCallbacks(update);
		if (isOpen) {
			handler.postDelayed(update, INTERVAL);
		}
	}
}
