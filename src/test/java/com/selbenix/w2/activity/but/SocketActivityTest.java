/*
 * Checks that SocketActivity lists twenty outlets and shows each one's on/off state as written to
 * the logged-in first device.
 */
package com.selbenix.w2.activity.but;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SocketActivityTest {

	/** Outlets arrive as "1"/"0" (G(d)2); they were cast to Boolean. */
	@Test
	public void outletsReportedAsStringShowTheirState() {
		GizWifiDevice device = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		device.login("uid-demo-0001", "token-demo-0001");
		BaseActivity.mXpgWifiDevice = device;
		// Outlets 03 and 04 sit at list positions 2 and 3, because outlet numbers start at 01.
		BaseActivity.mCenter.cWrite(device, "Outlet03", true);
		BaseActivity.mCenter.cWrite(device, "Outlet04", false);
		SocketActivity activity = Robolectric.buildActivity(SocketActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) activity.findViewById(R.id.list_socket);
		// Twenty rows are expected even though only two outlets were written.
		assertEquals(20, lv.getAdapter().getCount());
		assertEquals(true, ((ToggleButton) lv.getAdapter().getView(2, null, lv)
				.findViewById(R.id.item_timing_tbTimingFlag)).isChecked());
		assertEquals(false, ((ToggleButton) lv.getAdapter().getView(3, null, lv)
				.findViewById(R.id.item_timing_tbTimingFlag)).isChecked());
	}
}
