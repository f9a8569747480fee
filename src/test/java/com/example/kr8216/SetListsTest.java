/*
 * Covers the GSM list screens and their editors end to end. Each list is opened with the same bd
 * bundle the main page passes, and a row or button click is followed through the intent it starts.
 * The SMS the editor sends is read back from the shadow SmsManager, together with the row the list
 * then shows. Every sent text must go to H and begin with the password P. Some sends happen on
 * worker threads, so sms() polls for the message and settle() waits for the sending dialog before
 * a test ends.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.example.DB.DBUtil;
import com.example.Utils.CustomButton;
import com.example.bean.UserBean;
import com.selbenix.w19.R;
import com.selbenix.w2.datapick.DateWheelView;

/** The GSM list screens as the main page opens them, and their edit screens. */
@RunWith(RobolectricTestRunner.class)
public class SetListsTest {

	/**
	 * P and H match the user stored by user() and the bundle built by open(), so the screens and
	 * the database agree on password and host number.
	 */
	private static final String P = "1234", H = "13800000000";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void user() {
		UserBean user = new UserBean("home");
		user.setHostnumString(H);
		user.setPasswordString(P);
		new DBUtil(app).addUser(user);
		// SendMess calls divideMessage, which asks the (absent) SMS service for the default
		// subscription unless the manager already names one
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
	}

	private <T extends Activity> T open(Class<T> list) {
		Bundle bd = new Bundle();
		bd.putString("name", "home");
		bd.putString("password", P);
		bd.putString("hostnum", H);
		// setup takes the screen through create, start and resume, so the list adapter is filled
		// before rows are read.
		return Robolectric.buildActivity(list, new Intent(app, list).putExtra("bd", bd)).setup().get();
	}

	private <T extends Activity> T next(Activity from, Class<T> editor) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checking the class name first makes a wrong target fail here, not later inside
		// buildActivity.
		assertEquals(editor.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(editor, intent).setup().get();
	}

	/** Clicks, waits for the SMS (some are sent from worker threads), then runs the main looper. */
	private String sms(View button) throws InterruptedException {
		ShadowSmsManager shadow = shadowOf(SmsManager.getDefault());
		shadow.clearLastSentTextMessageParams();
		button.performClick();
		// Polls up to 100 × 20 ms, two seconds. If nothing arrives, the read below is null and the
		// test fails with a NullPointerException.
		for (int i = 0; i < 100 && shadow.getLastSentTextMessageParams() == null; i++) {
			Thread.sleep(20);
		}
		// Idling afterwards lets the screen's posted work run, so the row checks that follow see
		// the result of the send.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(H, shadow.getLastSentTextMessageParams().getDestinationAddress());
		return shadow.getLastSentTextMessageParams().getText();
	}

	/** Waits until the worker thread has closed the "sending" dialog. */
	private void settle() throws InterruptedException {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Waits up to 100 × 50 ms, five seconds, and idles the main looper each time. Unlike sms()
		// it asserts nothing; it only waits.
		for (int i = 0; i < 100 && dialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Turns the open picker's wheels (wheel id, item index pairs) and confirms. */
	private void pick(int... wheelAndItem) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Arguments come in pairs, wheel id then item index, so an odd count would read past the
		// end of the array.
		for (int i = 0; i < wheelAndItem.length; i += 2) {
			((DateWheelView) dialog.findViewById(wheelAndItem[i])).setCurrentChooseItem(wheelAndItem[i + 1]);
		}
		dialog.findViewById(R.id.btnok).performClick();
	}

	private View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row from its current data, so the row
		// reflects the latest send without laying out the ListView.
		return list.getAdapter().getView(position, null, list);
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void alarmNumberIsSentAndListed() throws Exception {
		SetNumList list = open(SetNumList.class);
		ListView rows = (ListView) list.findViewById(R.id.phonelist);
		rows.performItemClick(null, 1, 1);
		SetNumber edit = next(list, SetNumber.class);
		((EditText) edit.findViewById(R.id.editNum)).setText("5551234");
		edit.findViewById(R.id.CallMess).performClick();

		// The sent text holds P and the typed number 5551234. Afterwards row 1 lists that number
		// with both SMS and Call, matching the CallMess click.
		assertEquals(P + "10025551234,12", sms(edit.findViewById(R.id.setnumSure)));
		assertEquals("5551234", text(row(rows, 1), R.id.phonenumber));
		assertEquals("SMS | Call", text(row(rows, 1), R.id.onerow));
		// Row 1's query button sends a shorter text that carries no number.
		assertEquals(P + "1102", sms(row(rows, 1).findViewById(R.id.phonesearch)));
		settle();
	}

	@Test
	public void emptyNumberIsRefused() throws Exception {
		SetNumList list = open(SetNumList.class);
		ListView rows = (ListView) list.findViewById(R.id.phonelist);
		// Row 0 is opened through its own set button, not an item click. With no number typed,
		// nothing is sent and the row stays empty.
		row(rows, 0).findViewById(R.id.phoneset).performClick();
		SetNumber edit = next(list, SetNumber.class);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		edit.findViewById(R.id.setnumSure).performClick();

		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals(edit.getString(R.string.number_can_not_be_empty), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(row(rows, 0), R.id.phonenumber));
	}

	@Test
	public void zoneTextIsSentAndListed() throws Exception {
		SetMessList list = open(SetMessList.class);
		ListView rows = (ListView) list.findViewById(R.id.defencemesslist);
		rows.performItemClick(null, 11, 11);
		SetMess edit = next(list, SetMess.class);
		EditText text = (EditText) edit.findViewById(R.id.messContent);
		// Row 11's editor starts with 12 and the alarm word, which the test replaces with its own
		// text.
		assertEquals("12" + edit.getString(R.string.alarm), text.getText().toString());
		text.setText("Kitchen");

		assertEquals(P + "2712Kitchen", sms(edit.findViewById(R.id.messSure)));
		assertEquals("Kitchen", text(row(rows, 11), R.id.messcontent));
	}

	@Test
	public void rfidTextAndOptionsAreSentAndListed() throws Exception {
		SetRFIDMessList list = open(SetRFIDMessList.class);
		ListView rows = (ListView) list.findViewById(R.id.rfidmesslist);
		rows.performItemClick(null, 2, 2);
		SetRFIDMess edit = next(list, SetRFIDMess.class);
		((EditText) edit.findViewById(R.id.RFIDContent)).setText("Guest");
		assertEquals(P + "3003Guest", sms(edit.findViewById(R.id.RFIDSure)));

		rows.performItemClick(null, 2, 2);
		edit = next(list, SetRFIDMess.class);
		((CustomButton) edit.findViewById(R.id.chooserfid)).getChildAt(1).performClick();
		// After the CustomButton's second child is clicked, idling lets rfidoption become visible
		// before isNotice is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, edit.findViewById(R.id.rfidoption).getVisibility());
		edit.findViewById(R.id.isNotice).performClick();

		// The options send carries no text, yet the row keeps Guest from the first send, next to
		// the notice and disarm labels.
		assertEquals(P + "290301", sms(edit.findViewById(R.id.RFIDSure)));
		View row = row(rows, 2);
		assertEquals("Guest", text(row, R.id.messcontent));
		assertEquals(edit.getString(R.string.disnotice), text(row, R.id.isnoticelist));
		assertEquals(edit.getString(R.string.disarming), text(row, R.id.isdiaarmlist));
	}

	@Test
	public void applianceTimerIsSentAndListedThenAllDeleted() throws Exception {
		SetTimingList list = open(SetTimingList.class);
		ListView rows = (ListView) list.findViewById(R.id.jiadiandingshilist);
		rows.performItemClick(null, 4, 4);
		SetTiming edit = next(list, SetTiming.class);
		edit.findViewById(R.id.socketSpinner).performClick();
		// Item index 2 on the number wheel shows up as socket 3 in the row. Hour 8 with minute 30
		// gives 0830 in the text and 08:30 in the row.
		pick(R.id.number, 2);
		edit.findViewById(R.id.settiming).performClick();
		pick(R.id.hour, 8, R.id.minute, 30);
		edit.findViewById(R.id.Sunday).performClick();

		assertEquals(P + "1505031" + "0830" + "123456", sms(edit.findViewById(R.id.timingSure)));
		View row = row(rows, 4);
		assertEquals("3", text(row, R.id.settimingsocketnum));
		assertEquals("08:30", text(row, R.id.settimingclock));
		assertEquals("", text(row, R.id.setimeseven));

		// Deleting all timers sends one short command, and after settle row 4's time is empty
		// again.
		assertEquals(P + "1500", sms(list.findViewById(R.id.all_timingdelete)));
		settle();
		assertEquals("", text(row(rows, 4), R.id.settimingclock));
	}

	@Test
	public void armDisarmTimerIsSentAndListed() throws Exception {
		SetDisarmingTimingList list = open(SetDisarmingTimingList.class);
		ListView rows = (ListView) list.findViewById(R.id.disarmtiminglist);
		rows.performItemClick(null, 0, 0);
		SetDisarmTiming edit = next(list, SetDisarmTiming.class);
		edit.findViewById(R.id.disarmtimingSwitch).performClick();
		edit.findViewById(R.id.disarmsettiming).performClick();
		pick(R.id.hour, 22, R.id.minute, 15);
		edit.findViewById(R.id.disarmSaturday).performClick();
		edit.findViewById(R.id.disarmSunday).performClick();

		// The 22:15 picked on the wheels appears as 2215 in the text and as 22:15 in the row.
		assertEquals(P + "1801" + "0" + "2215" + "12345", sms(edit.findViewById(R.id.disarmtimingSure)));
		View row = row(rows, 0);
		assertEquals("22:15", text(row, R.id.disarmingclock));
		assertEquals("", text(row, R.id.disarmingtimesix));
	}

	@Test
	public void missingTimeIsRefused() {
		SetDisarmingTimingList list = open(SetDisarmingTimingList.class);
		((ListView) list.findViewById(R.id.disarmtiminglist)).performItemClick(null, 1, 1);
		SetDisarmTiming edit = next(list, SetDisarmTiming.class);
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		// No time was picked in row 1's editor, so confirm is refused before any SMS is sent.
		edit.findViewById(R.id.disarmtimingSure).performClick();

		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertEquals(edit.getString(R.string.input_exit_null), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
	}

	@Test
	public void zoneIsSentAndListed() throws Exception {
		SetDefenceList list = open(SetDefenceList.class);
		ListView rows = (ListView) list.findViewById(R.id.setdefencelist);
		rows.performItemClick(null, 50, 50);
		SetDefence edit = next(list, SetDefence.class);
		assertEquals(View.VISIBLE, edit.findViewById(R.id.nonorelative).getVisibility());
		edit.findViewById(R.id.defTypeButton).performClick();
		// Item 5 of the otherone wheel is the doorbell type that the row later shows.
		pick(R.id.otherone, 5);
		edit.findViewById(R.id.isCallImg).performClick();
		edit.findViewById(R.id.nc).performClick();

		// zone 51, disarmed, doorbell, robbery (the zone's default call type), NC
		assertEquals(P + "1251" + "2632", sms(edit.findViewById(R.id.defenceSure)));
		View row = row(rows, 50);
		assertEquals(edit.getString(R.string.doorbell) + " " + edit.getString(R.string.defence_area),
				text(row, R.id.setdefencesocketnum));
		assertEquals("NC", text(row, R.id.setdefenceNOorNC));
	}

	@Test
	public void remoteIsSilencedAndListed() throws Exception {
		SetTelecontrollerList list = open(SetTelecontrollerList.class);
		ListView rows = (ListView) list.findViewById(R.id.telecontrollist);

		// Remote and socket rows act from buttons on the row itself, so these tests send without
		// opening an editor.
		assertEquals(P + "13090", sms(row(rows, 8).findViewById(R.id.telecontrolclose)));
		assertEquals(list.getString(R.string.silent_null), text(row(rows, 8), R.id.telecontrolIssound));
		settle();
	}

	@Test
	public void socketIsSwitchedOnAndListed() throws Exception {
		SetSmartsocket list = open(SetSmartsocket.class);
		ListView rows = (ListView) list.findViewById(R.id.socketlist);

		assertEquals(P + "14121", sms(row(rows, 11).findViewById(R.id.socketopen)));
		// The status icon is checked by the drawable resource it was created from, which is
		// smartsocket_open after the open button.
		assertEquals(R.drawable.smartsocket_open,
				shadowOf(row(rows, 11).findViewById(R.id.socketstatus).getBackground()).getCreatedFromResId());
		settle();
	}
}
