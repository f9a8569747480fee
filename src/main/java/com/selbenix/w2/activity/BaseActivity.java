/*
 * Base for the WiFi host screens. Static fields share the current device, its latest data points,
 * its raw data and the bound devices across all screens, while each instance builds its own
 * SettingManager in onCreate. deviceListener routes device callbacks to the overridable didLogin
 * and didReceiveData, which do nothing here.
 */
package com.selbenix.w2.activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.selbenix.w2.config.JsonKeys;
import com.selbenix.w2.utils.CommandCenter;
import com.selbenix.w2.utils.SettingManager;

/**
 * 所有界面的基类: 账号设置和当前设备
 */
public class BaseActivity extends FragmentActivity {

	/** 为 true 时不打印 log */
	public static boolean isRelease = false;

	/** 机智云账号的 uid 和 token */
	public SettingManager setmanager;

	/** 发给设备的命令 */
	public static CommandCenter mCenter = new CommandCenter();

	/** 当前设备 */
	public static GizWifiDevice mXpgWifiDevice;

	/** 设备上报的数据点 (值都是 String) */
	public static ConcurrentHashMap<String, Object> statuMap = new ConcurrentHashMap<String, Object>();

	/** 设备最近一次上报的原始数据, "data" 为 JSON 文本 */
	public static ConcurrentHashMap<String, Object> deviceDataMap = new ConcurrentHashMap<String, Object>();

	/** 账号绑定的设备 */
	public static List<GizWifiDevice> bindlist = new ArrayList<GizWifiDevice>();

	/** 设备回调交给 didLogin 和 didReceiveData */
	protected GizWifiDeviceListener deviceListener = new GizWifiDeviceListener() {
		@Override
		public void didLogin(GizWifiDevice device, int result) {
			BaseActivity.this.didLogin(device, result);
		}

		@Override
		public void didReceiveData(GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int result) {
			BaseActivity.this.didReceiveData(device, dataMap, result);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setmanager = new SettingManager(this);
	}

	/** 刷新绑定设备列表 (同一个 list 对象) */
	protected void initBindList() {
		// Cleared and refilled in place, so code holding a reference to this list sees the new
		// contents.
		bindlist.clear();
		bindlist.addAll(GizWifiSDK.sharedInstance().getDeviceList());
	}

	/** 把上报的数据点放进 map: 每个值存为 String, 布尔值存为 "1"/"0" */
	protected void inputDataToMaps(ConcurrentHashMap<String, Object> map, String json) throws JSONException {
		// Expects an object under JsonKeys.KEY_ACTION. A missing key or malformed text throws
		// JSONException to the caller.
		JSONObject entity = new JSONObject(json).getJSONObject(JsonKeys.KEY_ACTION);
		for (Iterator<String> keys = entity.keys(); keys.hasNext();) {
			String key = keys.next();
			Object value = entity.get(key);
			// For example, a key holding true is stored as 1 and a key holding 12 is stored as 12.
			// Keys absent from this JSON keep their earlier values in the map.
			if (value instanceof Boolean) {
				map.put(key, ((Boolean) value) ? "1" : "0");
			} else {
				map.put(key, value.toString());
			}
		}
	}

	/** 设备登录结果, 0 为成功 */
	protected void didLogin(GizWifiDevice device, int result) {
	}

	/** 设备上报数据 */
	protected void didReceiveData(GizWifiDevice device, ConcurrentHashMap<String, Object> dataMap, int result) {
	}
}
