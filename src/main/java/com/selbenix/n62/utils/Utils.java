/*
 * Sleeps the current thread, and on interruption stops early and restores the interrupt flag.
 */
package com.selbenix.n62.utils;

public class Utils {
	public static void sleepThread(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
