/*
 * Checks that the splash screen starts the camera list after 2 s of main-looper time and finishes
 * itself.
 */
package com.selbenix.n62.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import com.selbenix.w2.biz.MonitorListActivity;

@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void opensCameraListAfterTwoSeconds() {
		LogoActivity logo = Robolectric.setupActivity(LogoActivity.class);
		// Advances the looper clock by 2 s so the delayed start posted by the screen runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		assertEquals(MonitorListActivity.class.getName(),
				shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}
}
