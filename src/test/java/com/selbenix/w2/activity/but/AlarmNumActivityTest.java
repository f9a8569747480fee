/*
 * Checks the alarm-number list against what is written to the device. A number entered through
 * SetAlarmActivity is listed back with its decoded alarm types, and a number removed through the
 * row's swipe menu shows as not set. Before each test the first device of GizWifiSDK's list is
 * logged in and put into BaseActivity.mXpgWifiDevice, the static field that the activities and
 * mCenter.cWrite read. row() idles the main looper before building a row.
 */
package com.selbenix.w2.activity.but;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class AlarmNumActivityTest {

	@Before
	public void loginDevice() {
		GizWifiDevice device = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		// Uses the uid and token that LoginActivityTest expects a good sign-in to keep.
		device.login("uid-demo-0001", "token-demo-0001");
		// The assignment has to happen before any activity is built, because the activities read
		// the device from this static field.
		BaseActivity.mXpgWifiDevice = device;
	}

	/** the row as the list shows it, after the device's answers have arrived */
	private View row(AlarmNumActivity activity, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) activity.findViewById(R.id.lv_alarmnum);
		// A null convertView makes getView inflate a new row each time, so every call reflects the
		// adapter's data at that moment.
		return lv.getAdapter().getView(position, null, lv);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void numberWrittenBySetAlarmIsListedDecoded() {
		ActivityController<AlarmNumActivity> list = Robolectric.buildActivity(AlarmNumActivity.class).setup();
		// Idles once so the list's initial answers are applied before a row is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		// Clicking position 1 opens SetAlarmActivity for the second number slot. The intent it
		// started is passed straight to the built activity.
		shadowOf((ListView) list.get().findViewById(R.id.lv_alarmnum)).performItemClick(1);
		SetAlarmActivity set = Robolectric.buildActivity(SetAlarmActivity.class,
				shadowOf(list.get()).getNextStartedActivity()).setup().get();
		((EditText) set.findViewById(R.id.set_alarm_edittext)).setText("5551234");
		// Only the SMS and RFID toggles are clicked; the phone toggle is left alone.
		set.findViewById(R.id.set_alarm_tbpsms_flag).performClick();
		set.findViewById(R.id.set_alarm_tbrfid_flag).performClick();
		set.findViewById(R.id.set_alarm_bt).performClick();
		// The screen finishing itself shows the save was accepted.
		assertTrue(set.isFinishing());

		// Pausing and resuming runs the list's resume path again, so the assertions see the list
		// as it looks after returning from SetAlarmActivity.
		list.pause().resume();
		View row = row(list.get(), 1);
		assertEquals("5551234", text(row, R.id.item_alarm_nums));
		// SMS with RFID and no phone keeps RFID (G(d)1)
		assertEquals("Alarm type：SMS，RFID", text(row, R.id.item_alarm_type));
	}

	@Test
	public void deletedNumberShowsAsNotSet() {
		// number 123, phone
		BaseActivity.mCenter.cWrite(BaseActivity.mXpgWifiDevice, "AlarmNum3", "AxIwAAAAAAAAAAAAAAAAAAAB");
		// The activity is built after AlarmNum3 is written, so its list starts with that value.
		AlarmNumActivity activity = Robolectric.buildActivity(AlarmNumActivity.class).setup().get();
		// Position 2 is the third slot, the one AlarmNum3 was written to.
		assertEquals("123", text(row(activity, 2), R.id.item_alarm_nums));

		// the delete button of the row's swipe menu
		((ViewGroup) row(activity, 2)).getChildAt(1).performClick();
		// The row is fetched again after the delete, because the view clicked above is a detached
		// copy built by getView.
		View row = row(activity, 2);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_weisz_alarm).getVisibility());
		// The number layout is hidden with INVISIBLE, not GONE, while the not-set view becomes
		// VISIBLE.
		assertEquals(View.INVISIBLE, row.findViewById(R.id.alarm_llAppointment).getVisibility());
	}
}
