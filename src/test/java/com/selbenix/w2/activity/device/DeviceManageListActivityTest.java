/*
 * Checks that the device management list shows three devices, and that tapping the first one opens
 * DeviceManageDetailActivity with that device's name, MAC and did.
 */
package com.selbenix.w2.activity.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class DeviceManageListActivityTest {

	@Test
	public void tappedDeviceShowsItsNameMacAndDid() {
		DeviceManageListActivity list = Robolectric.setupActivity(DeviceManageListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lvDevices);
		assertEquals(3, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);

		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(DeviceManageDetailActivity.class.getName(), next.getComponent().getClassName());
		// The detail screen is built from the intent the list started, so it shows whatever the
		// list put in that intent.
		DeviceManageDetailActivity detail = Robolectric.buildActivity(DeviceManageDetailActivity.class, next)
				.setup().get();
		assertEquals("Home", ((TextView) detail.findViewById(R.id.tvDeviceName)).getText().toString());
		// The MAC is shown as twelve hex digits with no separators.
		assertEquals("ACCF23000001", ((TextView) detail.findViewById(R.id.tvDeviceMac)).getText().toString());
		assertEquals("did-k7-home", ((TextView) detail.findViewById(R.id.tvDeviceDid)).getText().toString());
	}
}
