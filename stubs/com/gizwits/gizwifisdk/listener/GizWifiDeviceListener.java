/*
 * Stand-in for the Gizwits WiFi SDK's device callbacks: the result of a device login and the
 * data points a device reports. Override what is needed; the rest does nothing.
 */
package com.gizwits.gizwifisdk.listener;

import java.util.concurrent.ConcurrentHashMap;

import com.gizwits.gizwifisdk.api.GizWifiDevice;

public class GizWifiDeviceListener {

	/** result 0 = logged in */
	public void didLogin(GizWifiDevice device, int result) {
	}

	/** dataMap key "data": the reported data points as JSON text */
	public void didReceiveData(GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int result) {
	}
}
