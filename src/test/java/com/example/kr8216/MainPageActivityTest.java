/*
 * Exercises the main page as the user list opens it. The tests cover SMS commands sent to the host
 * number, a host number changed on another screen, list and drawer navigation, and leaving with
 * back. Each command click is expected to show a sending dialog and send the text from a worker
 * thread, so sms() waits for that dialog to close before reading what the shadow SmsManager
 * recorded.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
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
import com.example.bean.UserBean;
import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class MainPageActivityTest {

	private Application app;
	private MainPageActivity activity;

	@Before
	public void startFromUserList() {
		app = RuntimeEnvironment.getApplication();
		UserBean user = new UserBean("home");
		user.setHostnumString("13800000000");
		user.setPasswordString("1234");
		new DBUtil(app).addUser(user);
		// SmsManager.divideMessage needs a subscription, which this host has none of
		ReflectionHelpers.setField(SmsManager.getDefault(), "mSubId", 1);
		// the way loginActivity opens the main page
		Bundle bd = new Bundle();
		bd.putString("name", "home");
		bd.putString("password", "1234");
		bd.putString("hostnum", "13800000000");
		Intent intent = new Intent(app, MainPageActivity.class).putExtra("bd", bd);
		activity = Robolectric.buildActivity(MainPageActivity.class, intent).setup().get();
		// Runs whatever onCreate posted to the main looper, so the page is settled before each
		// test clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the click, waits for the SMS its worker thread sends and for the sending dialog to close. */
	private ShadowSmsManager.TextSmsParams sms(Runnable click) throws InterruptedException {
		ShadowSmsManager shadowSms = shadowOf(SmsManager.getDefault());
		// Clearing first means a click that sends nothing returns null, not an earlier message.
		shadowSms.clearLastSentTextMessageParams();
		click.run();
		Dialog sending = ShadowDialog.getLatestDialog();
		// Polls for up to 250 × 20 ms, about five seconds, and idles the main looper each time so
		// a dismiss posted by the worker thread actually runs.
		for (int i = 0; i < 250 && sending.isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(sending.isShowing());
		return shadowSms.getLastSentTextMessageParams();
	}

	@Test
	public void armSendsPasswordAndOneToHost() throws Exception {
		ShadowSmsManager.TextSmsParams sent = sms(() -> activity.findViewById(R.id.mainpagearm).performClick());
		assertEquals("13800000000", sent.getDestinationAddress());
		// The text is the stored password followed by the arm command's 1: 1234 and 1 make 12341.
		assertEquals("12341", sent.getText());
	}

	@Test
	public void gridStatusQuerySendsSix() throws Exception {
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// performItemClick on position 1 runs the grid's item listener the way a tap on the second
		// cell would.
		ShadowSmsManager.TextSmsParams sent = sms(() -> grid.performItemClick(null, 1, 1));
		assertEquals("12346", sent.getText());
	}

	@Test
	public void changedHostNumberReachesNextCommand() throws Exception {
		activity.findViewById(R.id.changehostnum).performClick();
		Intent change = shadowOf(activity).getNextStartedActivity();
		assertEquals("13800000000", change.getBundleExtra("bd").getString("hostnum"));
		ChangeHostnumActivity changer = Robolectric.buildActivity(ChangeHostnumActivity.class, change).setup().get();
		((EditText) changer.findViewById(R.id.changehostnumber)).setText("13900000000");
		changer.findViewById(R.id.hostnusure).performClick();
		// Idling delivers the change screen's broadcast to the main page, which must take up the
		// new number before the disarm click.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowSmsManager.TextSmsParams sent = sms(() -> activity.findViewById(R.id.mainpagedisarm).performClick());
		assertEquals("13900000000", sent.getDestinationAddress());
		assertEquals("12340", sent.getText());
	}

	@Test
	public void settingsRowOpensItsScreenWithUserName() {
		ListView list = (ListView) activity.findViewById(R.id.frequentlyList);
		list.performItemClick(null, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SetNumList.class.getName(), next.getComponent().getClassName());
		assertEquals("home", next.getBundleExtra("bd").getString("name"));
	}

	@Test
	public void drawerAboutOpensAboutScreenWithVersion() {
		activity.findViewById(R.id.aboutus).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
		String version = ((TextView) about.findViewById(R.id.about_version)).getText().toString();
		// The version line is the mainpage_version format string filled with 1.0.
		assertEquals(about.getString(R.string.mainpage_version, "1.0"), version);
		about.findViewById(R.id.about_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void secondBackStopsTheServiceOfThisApp() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(activity.getString(R.string.again_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The second back stops a service, and the stopped intent must be addressed to this app's
		// package.
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertNotNull(stopped);
		assertEquals(app.getPackageName(), stopped.getPackage());
	}
}
