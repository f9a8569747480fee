/*
 * Runs the app's launch path. FlushActivity waits 2 s and opens the next screen, which on a first
 * start is the mode chooser. Each chooser button saves a mode in the "set" preferences and goes
 * back through FlushActivity to the screen for that mode. Native graphics mode lets the first test
 * draw the chooser into a real bitmap and write it out as a PNG.
 */
package com.selbenix.w2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.kr8216.RegisterActivity;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.account.LoginActivity;
import com.selbenix.w2.activity.but.XuanZheActivity;
import com.selbenix.w2.utils.CrashHandler;

/** The app's start as the host runs it; also the start command of the README (saves target/start-screen.png). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	/** Runs FlushActivity (started by the given intent, or as the launcher) for 2 s; returns what it opened. */
	private Intent flush(Intent intent) {
		// A null intent builds the activity as if started from the launcher.
		FlushActivity flush = Robolectric.buildActivity(FlushActivity.class, intent).setup().get();
		// 2 s of main-looper time lets the delayed start run.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		return shadowOf(flush).getNextStartedActivity();
	}

	private Intent choose(int buttonId) {
		XuanZheActivity chooser = Robolectric.buildActivity(XuanZheActivity.class).setup().get();
		chooser.findViewById(buttonId).performClick();
		// The intent the chooser started is fed back into FlushActivity, so the result is where
		// the splash goes after a mode is chosen.
		return flush(shadowOf(chooser).getNextStartedActivity());
	}

	private String savedMode() {
		// The activity is only built, not set up, to reach the application and its preferences; ""
		// is returned when no mode was saved.
		return Robolectric.buildActivity(XuanZheActivity.class).get().getApplication()
				.getSharedPreferences("set", Activity.MODE_PRIVATE).getString("gsm_wifi_out", "");
	}

	@Test
	public void firstStartOpensTheChooserAndShowsIt() throws Exception {
		Intent next = flush(null);
		assertEquals(XuanZheActivity.class.getName(), next.getComponent().getClassName());
		// Starting the app also makes CrashHandler's instance the default handler for uncaught
		// exceptions.
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		Activity screen = Robolectric.buildActivity(XuanZheActivity.class, next).setup().get();
		View root = screen.getWindow().getDecorView();
		// Lays the window out at 480 × 800, the bitmap's size, so the whole screen is drawn into
		// it.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// Creates target first, since FileOutputStream does not create missing directories.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void choosingGsmSavesTwoAndOpensRegistrationOnFirstRun() {
		Intent next = choose(R.id.xuanze_gsm);
		// GSM is stored as "2", the same mode the login test expects after leaving with back.
		assertEquals("2", savedMode());
		assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void choosingWifiSavesOneAndOpensLoginWithoutToken() {
		Intent next = choose(R.id.xuanze_wifi);
		// Wi-Fi is stored as "1".
		assertEquals("1", savedMode());
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
