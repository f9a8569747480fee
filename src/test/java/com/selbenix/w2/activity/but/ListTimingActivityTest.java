/*
 * Checks the timer list of a device in two ways. First, a timer saved through SetTimingActivity is
 * listed with its time, action and repeat days, and its toggle is written back to the device
 * state. Second, the list's wait for the device ends in a disconnected dialog only when the device
 * does not answer. Each test puts the first device of GizWifiSDK's list into
 * BaseActivity.mXpgWifiDevice, logged in or disconnected, before starting ListTimingActivity. It
 * idles the main looper so posted work and delayed tasks run.
 */
package com.selbenix.w2.activity.but;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.datapick.DateWheelView;
import com.xpg.common.useful.ByteUtils;

@RunWith(RobolectricTestRunner.class)
public class ListTimingActivityTest {

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void timerSavedIsListedAndItsToggleReachesDevice() throws Exception {
		GizWifiDevice device = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		device.login("uid-demo-0001", "token-demo-0001");
		BaseActivity.mXpgWifiDevice = device;
		// Timer slot Autoset1 is written before the list opens, so the list starts from a known
		// value and must show no rows.
		BaseActivity.mCenter.cWrite(device, "Autoset1", "AAAAAAAA");
		ActivityController<ListTimingActivity> list = Robolectric.buildActivity(ListTimingActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) list.get().findViewById(R.id.list_socket);
		// The empty adapter is what puts the new timer at position 0 and makes the add intent
		// carry nums 0.
		assertEquals(0, lv.getAdapter().getCount());

		list.get().findViewById(R.id.timing_list_add).performClick();
		Intent add = shadowOf(list.get()).getNextStartedActivity();
		// A default of -1 makes a missing nums extra fail the check instead of passing as 0.
		assertEquals(0, add.getIntExtra("nums", -1));
		SetTimingActivity set = Robolectric.buildActivity(SetTimingActivity.class, add).setup().get();
		// Tapping the time field opens a picker dialog. Hour 7 and minute 30 are chosen on its
		// wheels, and the row later shows them as 07:30.
		set.findViewById(R.id.settiming_tv_time).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		((DateWheelView) picker.findViewById(R.id.hour)).setCurrentChooseItem(7);
		((DateWheelView) picker.findViewById(R.id.minute)).setCurrentChooseItem(30);
		picker.findViewById(R.id.btnok).performClick();
		// Disarm is picked as the action, and checkboxes 1 and 5 as the repeat days that the row
		// lists as Mon and Fri.
		set.findViewById(R.id.settiming_rb_disarm).performClick();
		set.findViewById(R.id.settiming_cb_1).performClick();
		set.findViewById(R.id.settiming_cb_5).performClick();
		set.findViewById(R.id.settiming_bt_save).performClick();
		assertTrue(set.isFinishing());

		// Pausing and resuming runs the list's resume path again. The idle then lets the reloaded
		// data reach the adapter before a row is built.
		list.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("07:30 Disarm", text(row, R.id.item_timing_start));
		// Each repeat day is followed by a space, so the trailing space belongs to the expected
		// text.
		assertEquals("Mon Fri ", text(row, R.id.item_timing_repeat));
		assertEquals("On", text(row, R.id.item_timing_onoff));

		ToggleButton toggle = (ToggleButton) row.findViewById(R.id.item_timing_tbTimingFlag);
		assertTrue(toggle.isChecked());
		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// After the toggle is switched off, the second decoded field of the Autoset1 value held in
		// statuMap must read 00.
		assertEquals("00", ByteUtils.getDecodeContent((String) BaseActivity.statuMap.get("Autoset1"))[1]);
		// A fresh row view is built, so the check covers the adapter's data and not just the state
		// of the widget that was clicked.
		assertFalse(((ToggleButton) lv.getAdapter().getView(0, null, lv)
				.findViewById(R.id.item_timing_tbTimingFlag)).isChecked());
	}

	@Test
	public void silentHostShowsDisconnectDialogAfterTimeout() {
		GizWifiDevice device = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		// The device is disconnected, so the list's wait for it gets no answer.
		device.disconnect();
		BaseActivity.mXpgWifiDevice = device;
		ListTimingActivity list = Robolectric.setupActivity(ListTimingActivity.class);
		// Right after setup, the latest dialog is the one the list shows while it waits.
		Dialog loading = ShadowDialog.getLatestDialog();

		// idleFor advances the looper clock by 30 seconds and runs the delayed tasks that fall due
		// in between, with no real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

		assertFalse(loading.isShowing());
		// The disconnected dialog replaces the waiting dialog as the latest one.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(list.getString(R.string.device_disconnected),
				((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
	}

	@Test
	public void answeringHostResumedSeveralTimesShowsNoDisconnectDialog() {
		GizWifiDevice device = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		device.login("uid-demo-0001", "token-demo-0001");
		BaseActivity.mXpgWifiDevice = device;
		ActivityController<ListTimingActivity> list = Robolectric.buildActivity(ListTimingActivity.class).setup();
		// Pausing and resuming twice runs the resume path several times. With the device
		// answering, no wait started by these cycles may end in the disconnected dialog within 30
		// seconds.
		list.pause().resume().pause().resume();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
