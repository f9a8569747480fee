/*
 * Thin wrappers that turn app actions into calls on a GizWifiDevice: a status query, a disconnect,
 * or a write of one key/value data point.
 */
package com.selbenix.w2.utils;

import org.json.JSONException;
import org.json.JSONObject;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w2.config.JsonKeys;

/**
 * 发给设备的命令: 写数据点, 查询状态, 断开连接
 */
public class CommandCenter {

	/** 查询状态, 结果由 didReceiveData 返回 */
	public void cGetStatus(GizWifiDevice device) {
		device.getDeviceStatus();
	}

	/** 写一个数据点: {entity0: {key: value}} */
	public void cWrite(GizWifiDevice device, String key, Object value) {
		try {
			JSONObject entity = new JSONObject();
			entity.put(key, value);
			JSONObject json = new JSONObject();
			// The single pair is nested under JsonKeys.KEY_ACTION and sent as a JSON string; if
			// building the JSON fails, the stack trace is printed and nothing is written.
			json.put(JsonKeys.KEY_ACTION, entity);
			device.write(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** 写一个编码后的数据点 (报警号码) */
	public void cWeekRepeat2(GizWifiDevice device, String key, String value) {
		cWrite(device, key, value);
	}

	public void cDisconnect(GizWifiDevice device) {
		device.disconnect();
	}
}
