/*
 * Exercises the login screen's user list through raw touch and key events. A tap on a row opens
 * the main page with that user's bundle and closes the login screen. A horizontal swipe asks to
 * delete the user together with its timing, disarm-timing and socket rows. On API levels below 12
 * a long press only asks to delete. Pressing back twice closes the screen and leaves a connection
 * mode in the "set" preferences.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.example.DB.DBUtil;
import com.example.bean.UserBean;
import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class loginActivityTest {

	private DBUtil db;
	private loginActivity activity;
	private ListView list;

	@Before
	public void startWithOneUser() {
		db = new DBUtil(RuntimeEnvironment.getApplication());
		// The three values are name, host number and password, as the tap test's bundle assertions
		// show.
		db.addUser(new UserBean("home", "13800000000", "123456"));
		activity = Robolectric.buildActivity(loginActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.userloginlist);
		// When setup did not lay the list out it has no child rows, so it is measured and laid out
		// at 480 × 800 to give getChildAt(0) a real row to touch.
		if (list.getChildCount() == 0) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
		}
	}

	/** finger down on the first row at x 20, moved to toX, lifted */
	private void drag(float toX) {
		// Touches at half the first row's height with event times 0, 10 and 20 ms; drag(20) is a
		// tap with no movement, while drag(270) moves 250 px to the right.
		float y = list.getChildAt(0).getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void tapOpensMainPageWithTheUser() {
		drag(20);

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainPageActivity.class.getName(), next.getComponent().getClassName());
		Bundle bd = next.getBundleExtra("bd");
		assertEquals("home", bd.getString("name"));
		assertEquals("123456", bd.getString("password"));
		assertEquals("13800000000", bd.getString("hostnum"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void swipedUserIsDeletedWithAllRows() {
		// Adds rows with the same id 1 and name in each related table, so the delete can be
		// checked to reach all of them.
		db.addTiming(1, "home", "1", "08:00", "1", "1", "1", "1", "1", "0", "0", "1");
		db.adddisarmTiming(1, "home", "22:00", "1", "1", "1", "1", "1", "0", "0", "1");
		db.addSocket(1, "home", "1");
		drag(270);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted after the confirm before the database and adapter are checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertNull(db.selectUser(new UserBean("home")));
		assertNull(db.selectTiming(1, "home"));
		assertNull(db.selectdisarmTiming(1, "home"));
		assertNull(db.selectSocket(1, "home"));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void longPressBelowApi12OnlyAsksToDelete() {
		int sdk = Build.VERSION.SDK_INT;
		// Only activity creation sees API 11; the real level is restored in finally so later tests
		// are unaffected even if creation throws.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 11);
		try {
			activity = Robolectric.buildActivity(loginActivity.class).setup().get();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		list = (ListView) activity.findViewById(R.id.userloginlist);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		float y = list.getChildAt(0).getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, y, 0));
		// Holds the finger down for 2 s of looper time, past the long-press timeout, before
		// lifting at the same spot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 20, y, 0));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backTwiceLeaves() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The first back only shows the toast, and the screen stays open.
		assertEquals(activity.getString(R.string.again_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
		// Idles 2 s so any posted or delayed work after finishing has run before the preference is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("2", activity.getSharedPreferences("set", 0).getString("gsm_wifi_out", null));
	}
}
