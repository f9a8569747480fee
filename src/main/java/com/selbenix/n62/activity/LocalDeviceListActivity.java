/*
 * Lists, by ID, the LAN devices that are not yet in the account's device list. Tapping one opens
 * the add screen with that ID and closes this list.
 */
package com.selbenix.n62.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selbenix.n62.entity.LocalDevice;
import com.selbenix.n62.global.FList;
import com.selbenix.w19.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 局域网中还没添加的设备，点击一个去添加
 */
public class LocalDeviceListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_device_list);
		// Built once in onCreate from FList's last search result, so a search that finishes later
		// does not update this list.
		final List<String> ids = new ArrayList<String>();
		for (LocalDevice device : FList.getInstance().getLocalDevices()) {
			ids.add(device.contactId);
		}
		ListView list = (ListView) findViewById(R.id.list_local_device);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ids));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent(LocalDeviceListActivity.this, RadarAddFirstActivity.class);
				i.putExtra("contactId", ids.get(position));
				startActivity(i);
				// Because this screen finishes here, going back from the add screen skips this
				// list.
				finish();
			}
		});
	}
}
