/*
 * Stand-in for the Gizwits WiFi SDK entry point (com.gizwits.gizwifisdk.api.GizWifiSDK) and its cloud:
 * account sign-in and the account's bound devices. The account and the devices (with their first
 * data-point values) come from the settings file stubs/gizwits-devices.json, read once relative to
 * the working directory (the project root under Maven). Answers reach the listener on the main
 * thread, later, as from a real cloud. No network.
 */
package com.gizwits.gizwifisdk.api;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gizwits.gizwifisdk.enumration.GizLogPrintLevel;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

public class GizWifiSDK {

	public static final String SETTINGS_FILE = "stubs/gizwits-devices.json";
	/** result code of a refused sign-in or an unknown uid/token */
	public static final int ERROR_ACCOUNT = 9020;

	private static GizWifiSDK instance;

	private final List<GizWifiDevice> devices = new ArrayList<GizWifiDevice>();
	private JSONObject account = new JSONObject();
	private GizWifiSDKListener listener;

	public static synchronized GizWifiSDK sharedInstance() {
		if (instance == null) {
			instance = new GizWifiSDK();
			instance.load();
		}
		return instance;
	}

	private void load() {
		File file = new File(SETTINGS_FILE);
		if (!file.exists()) {
			return;
		}
		try {
			JSONObject settings = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			account = settings.getJSONObject("account");
			JSONArray list = settings.getJSONArray("devices");
			for (int i = 0; i < list.length(); i++) {
				JSONObject device = list.getJSONObject(i);
				devices.add(new GizWifiDevice(device.getString("did"), device.getString("mac"), device.getString("productName"),
						device.optString("remark"), device.getBoolean("online"), device.getJSONObject("data")));
			}
		} catch (Exception e) {
			throw new IllegalStateException("bad " + SETTINGS_FILE, e);
		}
	}

	public void startWithAppID(Context context, String appID) {
	}

	public void setLogLevel(GizLogPrintLevel level) {
	}

	public void setListener(GizWifiSDKListener listener) {
		this.listener = listener;
	}

	/** true when uid and token are those of the account */
	boolean isAccount(String uid, String token) {
		return account.optString("uid").equals(uid) && account.optString("token").equals(token);
	}

	/** Answers with didUserLogin: 0 and the account's uid and token, or ERROR_ACCOUNT. */
	public void userLogin(String username, String password) {
		final boolean ok = account.optString("username").equals(username)
				&& account.optString("password").equals(password);
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.didUserLogin(ok ? 0 : ERROR_ACCOUNT, ok ? account.optString("uid") : null,
							ok ? account.optString("token") : null);
				}
			}
		});
	}

	/** Answers with didDiscovered: the bound devices, or ERROR_ACCOUNT for an unknown uid/token. */
	public void getBoundDevices(String uid, String token) {
		final boolean ok = isAccount(uid, token);
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.didDiscovered(ok ? 0 : ERROR_ACCOUNT, ok ? getDeviceList() : new ArrayList<GizWifiDevice>());
				}
			}
		});
	}

	/** the bound devices known so far (the same objects each time) */
	public List<GizWifiDevice> getDeviceList() {
		return new ArrayList<GizWifiDevice>(devices);
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
