/*
 * Stand-in for a Gizwits WiFi device (com.gizwits.gizwifisdk.api.GizWifiDevice). Each device keeps its
 * data points in memory (first values from stubs/gizwits-devices.json): write changes them,
 * getDeviceStatus reports them through the listener as JSON text {"entity0": {...}} under the key
 * "data". A device answers only while logged in; login succeeds for an online device and the
 * account's uid and token. Answers come later on the main thread, as from a real device.
 */
package com.gizwits.gizwifisdk.api;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

public class GizWifiDevice {

	/** result code of a refused device login */
	public static final int ERROR_LOGIN = 8041;
	private static final String ENTITY = "entity0";

	private final String did;
	private final String mac;
	private final String productName;
	private final String remark;
	private final boolean online;
	private final JSONObject data;
	private boolean connected;
	private GizWifiDeviceListener listener;

	GizWifiDevice(String did, String mac, String productName, String remark, boolean online, JSONObject data) {
		this.did = did;
		this.mac = mac;
		this.productName = productName;
		this.remark = remark;
		this.online = online;
		this.data = data;
	}

	public String getDid() {
		return did;
	}

	public String getMacAddress() {
		return mac;
	}

	public String getProductName() {
		return productName;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setListener(GizWifiDeviceListener listener) {
		this.listener = listener;
	}

	/** Answers with didLogin: 0, or ERROR_LOGIN for an offline device or a wrong uid/token. */
	public void login(String uid, String token) {
		final boolean ok = online && GizWifiSDK.sharedInstance().isAccount(uid, token);
		if (ok) {
			connected = true;
		}
		GizWifiSDK.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.didLogin(GizWifiDevice.this, ok ? 0 : ERROR_LOGIN);
				}
			}
		});
	}

	public void disconnect() {
		connected = false;
	}

	/** json: {"entity0": {key: value, ...}}; each key is stored; ignored while not connected */
	public void write(String json) {
		if (!connected) {
			return;
		}
		try {
			JSONObject entity = new JSONObject(json).getJSONObject(ENTITY);
			for (Iterator<String> keys = entity.keys(); keys.hasNext();) {
				String key = keys.next();
				data.put(key, entity.get(key));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(json, e);
		}
	}

	/** Reports every data point through didReceiveData; nothing while not connected. */
	public void getDeviceStatus() {
		if (!connected) {
			return;
		}
		final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();
		try {
			map.put("data", new JSONObject().put(ENTITY, data).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		GizWifiSDK.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.didReceiveData(GizWifiDevice.this, map, 0);
				}
			}
		});
	}
}
