/*
 * Drives the sign-in screen through its real widgets and checks what a sign-in leaves behind: the
 * next screen started, the uid and token held by the activity's setmanager, and the camera account
 * that the monitoring list then shows. Every test goes through signIn, which builds the activity,
 * types the name and password, clicks the login button and drains the main looper.
 */
package com.selbenix.w2.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selbenix.w19.R;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.biz.MonitorListActivity;
import com.selbenix.w2.biz.N62BizTest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private LoginActivity signIn(String name, String password) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.etName)).setText(name);
		((EditText) activity.findViewById(R.id.etPsw)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
		// Runs the tasks the click posted to the main looper, so anything delivered there is in
		// place before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void goodLoginKeepsUidAndTokenAndOpensDeviceList() {
		LoginActivity activity = signIn("demo", "demo1234");

		// getNextStartedActivity takes the first intent the activity started. If nothing was
		// started it returns null, and the next line then fails with an exception instead of an
		// assertion.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
		// Uid and token are read from the activity's own setmanager, so they are checked as the
		// activity stored them.
		assertEquals("uid-demo-0001", activity.setmanager.getUid());
		assertEquals("token-demo-0001", activity.setmanager.getToken());
	}

	// a WiFi-only user: no GSM user handed a camera-account name on, the sign-in does
	@Test
	public void signInLogsInCameraAccountSoMonitoringListOpens() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		signIn("demo", "demo1234");
		// The camera login started by the sign-in is awaited before the list is built, so the
		// account read below is the one that login set.
		N62BizTest.awaitLogin(app);

		Robolectric.buildActivity(MonitorListActivity.class, new Intent(app, MonitorListActivity.class)).setup();
		// The active account is read after MonitorListActivity's setup, so the email is checked as
		// it stands once the list has been created.
		assertEquals("AW1Pdemo@monitor.example", AccountPersist.getInstance().getActiveAccountInfo(app).email);
	}

	@Test
	public void emptyPasswordIsRefused() {
		LoginActivity activity = signIn("demo", "");

		// The toast text is compared with the resource string, not with a literal, so the check
		// follows whatever text the string resource holds.
		assertEquals(activity.getString(R.string.input_exit_null), ShadowToast.getTextOfLatestToast());
		// A refused sign-in must start no activity at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
