/*
 * Receives P2P results. Friend states are written onto the matching contacts in FList, local
 * search results replace FList's LAN devices, and each result is then announced by a broadcast.
 */
package com.selbenix.n62;

import android.content.Intent;

import com.p2p.core.IP2P;
import com.selbenix.n62.data.Contact;
import com.selbenix.n62.global.FList;
import com.selbenix.n62.global.MyApp;

/**
 * P2P 设备回应：更新 FList 并广播
 */
public class P2PListener implements IP2P {

	@Override
	public void vRetGetFriendStatus(String[] contactIds, int[] states) {
		for (int i = 0; i < contactIds.length; i++) {
			Contact contact = FList.getInstance().isContact(contactIds[i]);
			// contactIds and states are paired by index, and IDs that are not in the current
			// device list are skipped.
			if (contact != null) {
				contact.onLineState = states[i];
			}
		}
		MyApp.app.sendBroadcast(new Intent("com.yoosee.GET_FRIENDS_STATE"));
	}

	@Override
	public void vRetLocalDevices(String[] contactIds) {
		FList.getInstance().setLocalDevices(contactIds);
		MyApp.app.sendBroadcast(new Intent("com.yoosee.LOCAL_DEVICE_SEARCH_END"));
	}
}
