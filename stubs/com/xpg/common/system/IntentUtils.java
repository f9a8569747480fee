/*
 * Stand-in for the intent helper of the Gizwits app toolkit (com.xpg.common.system.IntentUtils).
 * Only the members the app calls: start a screen by class.
 */
package com.xpg.common.system;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

	private static final IntentUtils INSTANCE = new IntentUtils();

	public static IntentUtils getInstance() {
		return INSTANCE;
	}

	public void startActivity(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}
}
