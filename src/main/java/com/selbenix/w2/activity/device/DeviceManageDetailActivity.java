/*
 * Shows one bound device. The "did" extra is looked up in bindlist to show the device's remark, or
 * its product name when the remark is empty. The mac and did are shown as passed in.
 */
package com.selbenix.w2.activity.device;

import android.os.Bundle;
import android.widget.TextView;

import com.example.Utils.StringUtil;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

/**
 * 设备详情: 名称, mac 和 did (extras "mac", "did")
 */
public class DeviceManageDetailActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_detail);
		String did = getIntent().getStringExtra("did");
		// The did match ignores case. With no match, the name view keeps its layout text.
		for (GizWifiDevice device : bindlist) {
			if (device.getDid().equalsIgnoreCase(did)) {
				((TextView) findViewById(R.id.tvDeviceName)).setText(
						StringUtil.isEmpty(device.getRemark()) ? device.getProductName() : device.getRemark());
			}
		}
		((TextView) findViewById(R.id.tvDeviceMac)).setText(getIntent().getStringExtra("mac"));
		((TextView) findViewById(R.id.tvDeviceDid)).setText(did);
	}
}
