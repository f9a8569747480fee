/*
 * Drives the alarm host's settings screens under Robolectric and checks two things for each: the
 * SMS it sends to the host number and the value it writes to the database. Each test seeds a user
 * named "home" with host number and password 123456, plus one row of added settings. It then
 * starts a screen with the extras that screen reads, edits a field and clicks a button. The static
 * helpers noSmsService, joinWorkers and assertSms are also called from the dialog tests in another
 * package, so they must stay public and static. Expected SMS texts start with the stored password,
 * so after a password change later commands carry the new one.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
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
import com.example.bean.AddedBean;
import com.example.bean.UserBean;
import com.selbenix.w19.R;
import com.selbenix.w2.datapick.DateWheelView;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsTest {

	/**
	 * Opened on the Robolectric application before every test; user() and the assertions read back
	 * through it.
	 */
	private DBUtil db;

	@Before
	public void addUser() {
		db = new DBUtil(RuntimeEnvironment.getApplication());
		// Only name, host number and password are set, so the user's other settings keep their
		// defaults, which tests such as delayOver255IsRefused ("0") and
		// userPasswordOfWrongLengthIsRefused ("1234") rely on.
		UserBean user = new UserBean("home");
		user.setHostnumString("13800000000");
		user.setPasswordString("123456");
		db.addUser(user);
		// The fields "CMNT" and "6501" of this row reappear unchanged in the network test's SMS,
		// and the linkage test expects the row's saved item "2" to be shown and kept.
		db.addAdded(new AddedBean("home", "0", "CMNT", "", "6501", "", "0", "2", "0"));
		// Must run before any screen sends, since sending divides the text first.
		noSmsService();
	}

	/** SendMess divides the text, which asks the (absent) SMS service for the default subscription
	 *  unless the manager already names one. */
	public static void noSmsService() {
		// Called from every setup so that each test's sends find the field already set on the
		// default manager.
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
	}

	/** The screens close their progress dialog from a worker thread after 3 s: let it end inside the test. */
	@After
	public void waitForWorkers() throws InterruptedException {
		joinWorkers();
	}

	/**
	 * Joins each live non-daemon thread whose name starts with "Thread-", the default name of a
	 * Thread created without one, waiting at most 5 s per thread. It skips the calling thread so
	 * it never joins itself. A worker still running after 5 s is left behind and the looper is
	 * idled anyway.
	 */
	public static void joinWorkers() throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t != Thread.currentThread() && !t.isDaemon() && t.getName().startsWith("Thread-")) {
				t.join(5000);
			}
		}
		// Runs the dismiss calls the workers posted to the main thread, so no progress dialog
		// outlives the test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts a screen with the extras MainPageActivity gives it. */
	private <T extends Activity> T start(Class<T> screen, boolean bundled) {
		// bundled mirrors screens that read a Bundle under "bd" holding name, password and host
		// number; otherwise only a top-level "name" extra is sent. setup() takes the activity
		// through create, start and resume, so its views exist on return.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (bundled) {
			Bundle bd = new Bundle();
			bd.putString("name", "home");
			bd.putString("password", "123456");
			bd.putString("hostnum", "13800000000");
			intent.putExtra("bd", bd);
		} else {
			intent.putExtra("name", "home");
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Checks the last SMS to the host; screens that send from a worker thread are waited for. */
	public static void assertSms(String text) throws InterruptedException {
		// Polls at most 50 times with 20 ms sleeps, about 1 s, until the last sent text equals the
		// expected one, because some screens send from a worker thread. If the text never arrives,
		// the assertions then fail showing the actual text. Only the last message is compared, so
		// an earlier send in the same test is not checked.
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		for (int i = 0; i < 50 && (sms.getLastSentTextMessageParams() == null
				|| !text.equals(sms.getLastSentTextMessageParams().getText())); i++) {
			Thread.sleep(20);
		}
		assertEquals(text, sms.getLastSentTextMessageParams().getText());
		assertEquals("13800000000", sms.getLastSentTextMessageParams().getDestinationAddress());
	}

	/**
	 * Reads the user back from the database on every call, so it sees what the screen just saved.
	 */
	private UserBean user() {
		return db.selectUser(new UserBean("home"));
	}

	@Test
	public void callDelayIsSavedAndSent() throws Exception {
		DelayDisarmingActivity a = start(DelayDisarmingActivity.class, true);
		((EditText) a.findViewById(R.id.delaycalledit)).setText("30");
		a.findViewById(R.id.delaycallset).performClick();

		// The expected text begins with the password 123456 and ends with the typed 30, and the
		// stored delay must equal the typed text.
		assertSms("12345617130");
		assertEquals("30", user().getDelaycallString());
	}

	@Test
	public void delayOver255IsRefused() {
		// 256 is refused with a toast, and the stored arming delay stays at its default "0".
		DelayDisarmingActivity a = start(DelayDisarmingActivity.class, true);
		((EditText) a.findViewById(R.id.delayarmingedit)).setText("256");
		a.findViewById(R.id.delayarmingset).performClick();

		assertEquals(a.getString(R.string.input_length_error), ShadowToast.getTextOfLatestToast());
		assertEquals("0", user().getDelayarmString());
	}

	@Test
	public void delayScreenOfUnknownUserClosesInsteadOfCrashing() {
		// "nobody" has no row in the database; a search click must make the screen finish rather
		// than throw.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelayDisarmingActivity.class);
		Bundle bd = new Bundle();
		bd.putString("name", "nobody");
		intent.putExtra("bd", bd);
		DelayDisarmingActivity a = Robolectric.buildActivity(DelayDisarmingActivity.class, intent).setup().get();
		a.findViewById(R.id.delaycallsearch).performClick();

		assertTrue(a.isFinishing());
	}

	@Test
	public void tamperAlarmIsSwitchedOn() throws Exception {
		// This screen reads the plain "name" extra, not the bundle.
		IllegalActivity a = start(IllegalActivity.class, false);
		((CheckBox) a.findViewById(R.id.illegal_switch_check)).setChecked(true);
		a.findViewById(R.id.illegalsure).performClick();

		assertSms("123456331");
		assertEquals("1", db.selectAdd("home").getIllegal_switch());
	}

	@Test
	public void savedSocketLinkageIsShownAndSent() throws Exception {
		LinkableActivity a = start(LinkableActivity.class, false);
		// Idles first so work posted while the saved linkage loads is done before the spinner is
		// read; the saved item "2" is expected at spinner position 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((Spinner) a.findViewById(R.id.linkable_spinner)).getSelectedItemPosition());
		((CheckBox) a.findViewById(R.id.linkable_check)).setChecked(true);
		a.findViewById(R.id.linkablesure).performClick();

		assertSms("1234563421");
		assertEquals("2", db.selectAdd("home").getUnline_item());
		assertEquals("1", db.selectAdd("home").getUnline_linkable());
	}

	@Test
	public void networkSettingIsSentAndKept() throws Exception {
		NetworkActivity a = start(NetworkActivity.class, false);
		((EditText) a.findViewById(R.id.IP)).setText("alarm.example.com");
		((EditText) a.findViewById(R.id.account_num)).setText("654321");
		((CheckBox) a.findViewById(R.id.illegal_check)).setChecked(true);
		a.findViewById(R.id.networksure).performClick();

		// The expected text joins with commas the seeded fields "CMNT" and "6501", the typed host
		// and the typed account; the checked box is stored as network switch "1".
		assertSms("123456321,CMNT,,,alarm.example.com,6501,654321");
		AddedBean add = db.selectAdd("home");
		assertEquals("1", add.getNetwork_switch());
		assertEquals("654321", add.getNetwork_account());
	}

	@Test
	public void networkAccountMustHaveSixDigits() {
		NetworkActivity a = start(NetworkActivity.class, false);
		((EditText) a.findViewById(R.id.IP)).setText("alarm.example.com");
		((EditText) a.findViewById(R.id.account_num)).setText("12345");
		a.findViewById(R.id.networksure).performClick();

		assertEquals(a.getString(R.string.accountnum_length_error), ShadowToast.getTextOfLatestToast());
		assertEquals("", db.selectAdd("home").getNetwork_account());
	}

	@Test
	public void adminPasswordIsSavedSentAndBroadcast() throws Exception {
		SysPasswordActivity a = start(SysPasswordActivity.class, true);
		((EditText) a.findViewById(R.id.adminpasswordedit)).setText("654321");
		a.findViewById(R.id.adminpasswordset).performClick();

		assertSms("123456242654321");
		assertEquals("654321", user().getPasswordString());
		// Leaving through the back button is what sends the broadcast, checked as the first
		// broadcast of the test.
		a.findViewById(R.id.numberBack).performClick();
		assertEquals(SysPasswordActivity.action,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void commandsAfterAdminPasswordChangeCarryTheNewPassword() throws Exception {
		SysPasswordActivity a = start(SysPasswordActivity.class, true);
		((EditText) a.findViewById(R.id.adminpasswordedit)).setText("654321");
		a.findViewById(R.id.adminpasswordset).performClick();
		// The search click comes after the change, so its SMS must start with the new password
		// 654321.
		a.findViewById(R.id.userpasswordsearch).performClick();

		assertSms("654321241");
	}

	@Test
	public void userPasswordOfWrongLengthIsRefused() {
		SysPasswordActivity a = start(SysPasswordActivity.class, true);
		((EditText) a.findViewById(R.id.userpasswordedit)).setText("12345");
		a.findViewById(R.id.userpasswordset).performClick();

		assertEquals(a.getString(R.string.input_length_error), ShadowToast.getTextOfLatestToast());
		// The five-digit entry is refused and the stored user password keeps its default "1234".
		assertEquals("1234", user().getUserpassworString());
	}

	@Test
	public void pickedSystemVolumeIsSavedAndSent() throws Exception {
		SysVolumeActivity a = start(SysVolumeActivity.class, true);
		// The volume control opens a wheel picker dialog; item 3 is chosen and confirmed before
		// the set button sends it.
		a.findViewById(R.id.volumeSpinner).performClick();
		android.app.Dialog picker = ShadowDialog.getLatestDialog();
		((DateWheelView) picker.findViewById(R.id.number)).setCurrentChooseItem(3);
		picker.findViewById(R.id.btnok).performClick();
		a.findViewById(R.id.sysvolumeset).performClick();

		assertSms("1234562113");
		assertEquals("3", user().getSoundvolumeString());
		// Confirming must also close the picker.
		assertFalse(picker.isShowing());
	}
}
