/*
 * Checks that the monitoring part of the control screen opens MonitorListActivity from its
 * open-list button. The screen is prepared by SocketFragmentTest.open with the first device signed
 * in.
 */
package com.selbenix.w2.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.biz.MonitorListActivity;

@RunWith(RobolectricTestRunner.class)
public class MonitorFragmentTest {

	@Test
	public void monitoringTabOpensCameraList() {
		MainControlActivity activity = SocketFragmentTest.open();
		// The started intent is read from the activity, because the button's view lives inside it.
		activity.findViewById(R.id.monitor_open_list).performClick();
		assertEquals(MonitorListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
