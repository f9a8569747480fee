/*
 * Checks the wheel date-time picker. The tests cover its dialog width, that confirming without
 * turning a wheel hands the caller the time it was opened with, and that two pickers keep separate
 * styles. open builds a fresh activity and picker on each call and records in picked what
 * onDateSet receives.
 */
package com.selbenix.g15.datapick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickTest {

	private Activity activity;
	private DateTimePick pick;
	private String picked;

	/** Opens the picker the way the w2 copy's callers open theirs and keeps what reaches the caller. */
	private Dialog open(String time, int style) {
		// Each call replaces activity and pick, so a test that opens twice keeps its own reference
		// to the first picker.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		pick = new DateTimePick(activity, time, style);
		pick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			@Override
			public void onDateSet(String time) {
				picked = time;
			}

			@Override
			public void onDataCanceled(String time) {
			}
		});
		pick.show(time);
		// Runs layout and posted work so the dialog has its final size before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void dialogIsScreenWideLessItsMargin() {
		Dialog dialog = open("22:15", DateTimePick.STYLE_HOURS_MINUTE);
		View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		// The content view must span the screen width less 20 px.
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 20, content.getWidth());
	}

	@Test
	public void givenTimeIsKeptWhenConfirmed() {
		Dialog dialog = open("22:15", DateTimePick.STYLE_HOURS_MINUTE);
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("22:15", picked);
	}

	@Test
	public void givenMinuteIsKeptWithTheDate() {
		Dialog dialog = open("2023-03-31 22:15", DateTimePick.STYLE_YEAR_MONTH_DAY_HOURS_MINUTE);
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("2023-03-31 22:15", picked);
	}

	@Test
	public void eachPickerKeepsItsOwnStyle() {
		Dialog dateDialog = open("2023-03-31", DateTimePick.STYLE_YEAR_MONTH_DAY);
		DateTimePick datePick = pick;
		open("22:15", DateTimePick.STYLE_HOURS_MINUTE);

		// Reshowing the first picker after a second one with another style was made must still
		// confirm a date-only value; this fails if the style is held in state shared between
		// instances.
		datePick.show("2023-03-31");
		dateDialog.findViewById(R.id.btnok).performClick();
		assertEquals("2023-03-31", picked);
	}
}
