/*
 * Lists the bound devices with the device-list layout under its own title. A tap opens
 * DeviceManageDetailActivity with that device's mac and did as extras.
 */
package com.selbenix.w2.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.adapter.MenuDeviceAdapter;

/**
 * 设备管理: 绑定的设备, 点一个看详情
 */
public class DeviceManageListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private MenuDeviceAdapter mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_list);
		((TextView) findViewById(R.id.tvListTitle)).setText(R.string.wifi_menu_device_manage);
		// initBindList runs before the adapter is built, so the first draw already has the
		// devices. The list is not reloaded later on this screen.
		initBindList();
		mAdapter = new MenuDeviceAdapter(this, bindlist);
		ListView lvDevices = (ListView) findViewById(R.id.lvDevices);
		lvDevices.setAdapter(mAdapter);
		lvDevices.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GizWifiDevice device = mAdapter.getItem(position);
		Intent intent = new Intent(this, DeviceManageDetailActivity.class);
		intent.putExtra("mac", device.getMacAddress());
		// The detail screen uses did to find the device's name in bindlist.
		intent.putExtra("did", device.getDid());
		startActivity(intent);
	}
}
