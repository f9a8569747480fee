/*
 * Tests the setting dialogs that are opened on a host activity for a user name rather than started
 * as screens. Each dialog is shown on a bare Activity and its fields or wheel pickers are set. Its
 * confirm button must then send the host the expected SMS and save the value for "home", or refuse
 * bad input with a toast and stay open. SMS setup, worker joining and SMS checks come from
 * SystemSettingsTest, so those helpers must stay public and static there.
 */
package com.example.opera;

import static com.example.kr8216.SystemSettingsTest.assertSms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.DB.DBUtil;
import com.example.bean.UserBean;
import com.example.kr8216.SystemSettingsTest;
import com.selbenix.w19.R;
import com.selbenix.w2.datapick.DateWheelView;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogsTest {

	private DBUtil db;
	/**
	 * A plain Activity is enough to host the dialogs; no screen of the app is started.
	 */
	private Activity activity;

	@Before
	public void addUser() {
		db = new DBUtil(RuntimeEnvironment.getApplication());
		UserBean user = new UserBean("home");
		user.setHostnumString("13800000000");
		user.setPasswordString("123456");
		db.addUser(user);
		// Must come before the dialogs send, as in SystemSettingsTest.
		SystemSettingsTest.noSmsService();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void waitForWorkers() throws InterruptedException {
		SystemSettingsTest.joinWorkers();
	}

	private UserBean user() {
		return db.selectUser(new UserBean("home"));
	}

	/** Opens the picker with a click, turns the given wheels to the given items and confirms. */
	private void pick(Dialog dialog, int button, int... wheelAndItem) {
		// The click opens the picker as a new dialog, which getLatestDialog then returns.
		dialog.findViewById(button).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// wheelAndItem holds pairs of wheel view id and item index, so its length must be even; an
		// odd length reads past the end and throws.
		for (int i = 0; i < wheelAndItem.length; i += 2) {
			((DateWheelView) picker.findViewById(wheelAndItem[i])).setCurrentChooseItem(wheelAndItem[i + 1]);
		}
		picker.findViewById(R.id.btnok).performClick();
		// Runs what the picker posts on confirm, so the dialog's button shows the picked value
		// before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void cidNumberIsSavedAndSent() throws Exception {
		new CIDDialog().dialogset(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.cidnum)).setText("5678");
		dialog.findViewById(R.id.cidSure).performClick();

		// The four typed digits follow the password in the text, and the stored CID must equal
		// them.
		assertSms("123456255678");
		assertEquals("5678", user().getcIDnumString());
	}

	@Test
	public void cidOfWrongLengthIsRefused() {
		new CIDDialog().dialogset(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.cidnum)).setText("567");
		dialog.findViewById(R.id.cidSure).performClick();

		assertEquals(activity.getString(R.string.input_four_number), ShadowToast.getTextOfLatestToast());
		// Three digits are refused: the toast asks for four digits, the CID keeps its default
		// "0000" and the dialog stays open.
		assertEquals("0000", user().getcIDnumString());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void pickedHostClockIsSavedAndSent() throws Exception {
		new SystemTimeDialog().setSysTimeDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Month item 1 shows as 02 and day item 28 as 29, so those wheels count from zero; with
		// the chosen year the date is a 29 February, which the day wheel must allow.
		pick(dialog, R.id.sysdate, R.id.year, 124, R.id.month, 1, R.id.day, 28);
		pick(dialog, R.id.systime, R.id.hour, 8, R.id.minute, 30, R.id.seconds, 15);
		assertEquals("2024-02-29", ((Button) dialog.findViewById(R.id.sysdate)).getText().toString());
		dialog.findViewById(R.id.systimeSure).performClick();

		// After the password come the date and time as digits only, with their separators removed.
		assertSms("1234562020240229083015");
		assertEquals("2024-02-29", user().getDateString());
		assertEquals("08:30:15", user().getTimeString());
	}

	@Test
	public void pickedRingTimeIsSentWithTwoDigits() throws Exception {
		new SoundTimeDialog().SetSoundTimeDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		pick(dialog, R.id.soundTime, R.id.number, 7);
		dialog.findViewById(R.id.soundSure).performClick();

		// Item 7 is sent padded to "07", while the database keeps the unpadded "7".
		assertSms("1234562207");
		assertEquals("7", user().getCalltimelengthString());
	}

	@Test
	public void pickedVibrateIsSentWithTwoDigits() throws Exception {
		new VibrateDialog().SetVibrateDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		pick(dialog, R.id.vibrateTime, R.id.number, 12);
		dialog.findViewById(R.id.vibrateSure).performClick();

		// Twelve already has two digits and is sent and stored as "12".
		assertSms("1234562312");
		assertEquals("12", user().getVibrateString());
	}

	@Test
	public void emptyVibrateIsRefused() {
		// The stored value is cleared before the dialog opens, and confirm is clicked without any
		// pick.
		UserBean empty = new UserBean("home");
		empty.setVibrateString("");
		db.updatevibrate(empty);
		new VibrateDialog().SetVibrateDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.vibrateSure).performClick();

		assertEquals(activity.getString(R.string.input_length_error), ShadowToast.getTextOfLatestToast());
		// The refusal keeps the dialog open.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void smsReplyIsSwitchedOff() throws Exception {
		new ReplyMessDialog().SetReplyMessDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.unreplyMess).performClick();
		dialog.findViewById(R.id.disarmReplySure).performClick();

		assertSms("123456310");
		// Choosing off is saved as the flag "0".
		assertEquals("0", user().getMessreplyBoolean());
	}

	@Test
	public void chosenUploadsAreSentInOrder() throws Exception {
		new DisarmingUploadDialog().SetDisarmingUploadDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Two uploads are picked, stay before disarm; both picked flags must read "1" and
		// getUnupdownloadBoolean "0".
		dialog.findViewById(R.id.stay_behindupload).performClick();
		dialog.findViewById(R.id.disarmingupload).performClick();
		dialog.findViewById(R.id.disarmSure).performClick();

		assertSms("1234562613");
		UserBean user = user();
		assertEquals("0", user.getUnupdownloadBoolean());
		assertEquals("1", user.getDisarmingBoolean());
		assertEquals("1", user.getStayBoolean());
	}

	@Test
	public void chosenNoticesAreSentInOrder() throws Exception {
		new DisarmMessDialog().SetDisarmMessDialog(activity, "home");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// As with uploads, two notices are picked and their flags must read "1" while
		// getNonoticeString reads "0".
		dialog.findViewById(R.id.stay_behindMess).performClick();
		dialog.findViewById(R.id.armingMess).performClick();
		dialog.findViewById(R.id.disarmMessSure).performClick();

		assertSms("1234562813");
		UserBean user = user();
		assertEquals("0", user.getNonoticeString());
		assertEquals("1", user.getArmnoticeBoolean());
		assertEquals("1", user.getStaynoticeBoolean());
	}
}
