/*
 * Fills the four registration fields, confirms, then checks the outcome in the database, shared
 * preferences, toasts and the next started activity. A valid sign-up stores the user, creates the
 * selectAdd record, sets userConfig newrun to 1 and opens loginActivity. A five-character password
 * typed the same twice stores nothing and keeps the screen open.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.example.DB.DBUtil;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	private RegisterActivity activity;
	private DBUtil db;

	@Before
	public void start() {
		db = new DBUtil(RuntimeEnvironment.getApplication());
		activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	private void fill(String name, String hostnum, String password, String again) {
		((EditText) activity.findViewById(R.id.username)).setText(name);
		((EditText) activity.findViewById(R.id.telephoneNum)).setText(hostnum);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		((EditText) activity.findViewById(R.id.ensurepassword)).setText(again);
		activity.findViewById(R.id.registsure).performClick();
	}

	@Test
	public void newUserIsStoredAndTheListOpens() {
		fill("home", "13800000000", "123456", "123456");

		UserBean user = db.selectUser(new UserBean("home"));
		assertEquals("13800000000", user.getHostnumString());
		assertEquals("123456", user.getPasswordString());
		assertNotNull(db.selectAdd("home"));
		assertEquals("1", activity.getSharedPreferences("userConfig", 0).getString("newrun", null));
		assertEquals(activity.getString(R.string.regist_succ), ShadowToast.getTextOfLatestToast());
		// getNextStartedActivity only reads the recorded intent; the login screen itself is not
		// created.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(loginActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void shortPasswordIsRefused() {
		// Six characters pass in the other test and five are refused here, so the length limit
		// lies between them.
		fill("home", "13800000000", "12345", "12345");

		assertNull(db.selectUser(new UserBean("home")));
		assertEquals(activity.getString(R.string.password_length_error), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
