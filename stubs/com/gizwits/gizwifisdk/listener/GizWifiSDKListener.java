/*
 * Stand-in for the Gizwits WiFi SDK's account callbacks: sign-in and the account's bound devices.
 * Override what is needed; the rest does nothing.
 */
package com.gizwits.gizwifisdk.listener;

import java.util.List;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class GizWifiSDKListener {

	/** result 0 = signed in; uid and token identify the account afterwards */
	public void didUserLogin(int result, String uid, String token) {
	}

	/** result 0 = deviceList holds the account's bound devices */
	public void didDiscovered(int result, List<GizWifiDevice> deviceList) {
	}
}
