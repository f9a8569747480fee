/*
 * Forwards the password check result from the P2P core as a broadcast, with the code in the extra
 * result.
 */
package com.selbenix.n62;

import android.content.Intent;

import com.p2p.core.ISetting;
import com.selbenix.n62.global.MyApp;

/**
 * P2P 设置回应：广播
 */
public class SettingListener implements ISetting {

	@Override
	public void vRetCheckPassword(int result) {
		Intent i = new Intent("com.yoosee.ACK_RET_CHECK_PASSWORD");
		i.putExtra("result", result);
		MyApp.app.sendBroadcast(i);
	}
}
