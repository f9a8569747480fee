/*
 * Checks that an alarm history record written to the device state shows in the alarm list under
 * the name given to its zone. The steps share static state in BaseActivity.
 * SocketFragmentTest.open sets the logged-in device, mCenter.cWrite puts a history record on it,
 * and FangquActivity stores a zone name. A second control screen then opens the alarm list through
 * its button.
 */
package com.selbenix.w2.activity.but;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.activity.fragment.SocketFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class AlarmMessageActivityTest {

	@Test
	public void historyRecordShowsWithItsZoneName() {
		// The first control screen is finished at once. It is opened only to leave
		// BaseActivity.mXpgWifiDevice set to the logged-in first device, which cWrite below needs.
		SocketFragmentTest.open().finish();
		// zone 03 on 24/05/17 at 08:30
		BaseActivity.mCenter.cWrite(BaseActivity.mXpgWifiDevice, "AlarmHis01", "AyQFFwgw");
		FangquActivity zones = Robolectric.buildActivity(FangquActivity.class).setup().get();
		// Positions count from zero: in FangquActivityTest position 4 maps to the _fangqu05 key.
		// Position 2 is therefore the record's zone.
		shadowOf((ListView) zones.findViewById(R.id.lv_fangqu)).performItemClick(2);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_change_num)).setText("Garage");
		dialog.findViewById(R.id.btn_change_confirm).performClick();

		// A fresh control screen is opened because the alarm list it starts must pick up the
		// rename stored above.
		MainControlActivity main = SocketFragmentTest.open();
		main.findViewById(R.id.iv_main_baojingjilu).performClick();
		// The intent the main screen started is reused to build AlarmMessageActivity, so the list
		// gets exactly the extras the button put on it.
		AlarmMessageActivity activity = Robolectric.buildActivity(AlarmMessageActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = (ListView) activity.findViewById(R.id.alarm_lv);
		// The record written above is expected as the last row. getView with a null convertView
		// inflates a fresh row from the adapter's current data.
		View row = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		assertEquals("Garage alarm", ((TextView) row.findViewById(R.id.hv_title)).getText().toString());
		// Date and time are separated by five spaces, exactly as the row text is formatted.
		assertEquals("24/05/17     08:30", ((TextView) row.findViewById(R.id.hv_onoff)).getText().toString());
	}
}
