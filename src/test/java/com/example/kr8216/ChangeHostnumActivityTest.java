/*
 * Drives the host-number edit screen the way the main page opens it, with a bd bundle carrying the
 * user name and current number, against a database seeded with that user. Saving a new number must
 * update the stored user, send a changehostnum.action broadcast and finish the screen. An empty
 * number must leave the stored number alone, show a toast and keep the screen open.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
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
public class ChangeHostnumActivityTest {

	private DBUtil db;
	private ChangeHostnumActivity activity;

	@Before
	public void startFromMainPage() {
		db = new DBUtil(RuntimeEnvironment.getApplication());
		UserBean user = new UserBean("home");
		user.setHostnumString("13800000000");
		user.setPasswordString("1234");
		db.addUser(user);
		Bundle bd = new Bundle();
		bd.putString("hostnum", "13800000000");
		bd.putString("name", "home");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeHostnumActivity.class).putExtra("bd", bd);
		// setup runs the activity through create, start and resume, so its views are filled from
		// the bundle before the tests read them.
		activity = Robolectric.buildActivity(ChangeHostnumActivity.class, intent).setup().get();
	}

	@Test
	public void newNumberIsSavedAndBroadcast() {
		EditText number = (EditText) activity.findViewById(R.id.changehostnumber);
		assertEquals("13800000000", number.getText().toString());
		number.setText("13900000000");
		activity.findViewById(R.id.hostnusure).performClick();

		assertEquals("13900000000", db.selectUser(new UserBean("home")).getHostnumString());
		// get(0) takes the first broadcast sent in the test, so the save must be the first thing
		// that broadcasts.
		Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
		assertEquals("changehostnum.action", sent.getAction());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyNumberIsRefused() {
		((EditText) activity.findViewById(R.id.changehostnumber)).setText("");
		activity.findViewById(R.id.hostnusure).performClick();

		assertEquals("13800000000", db.selectUser(new UserBean("home")).getHostnumString());
		assertEquals(activity.getString(R.string.number_can_not_be_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
