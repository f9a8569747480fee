/*
 * Checks the string DateTimePick hands to its listener: after OK, after wheel changes, after a
 * touch outside the dialog, and with two pickers open. open keeps the newest picker in pick and
 * the listener's results in picked and canceled. The dialog comes from
 * ShadowDialog.getLatestDialog, so a test that opens two pickers keeps the first dialog itself.
 */
package com.selbenix.w2.datapick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickTest {

	/**
	 * Null until the matching callback fires; JUnit builds a new instance per test, so values
	 * never leak between tests.
	 */
	private String picked;
	private String canceled;
	private DateTimePick pick;

	/** Opens the picker as the callers do and keeps what reaches the caller. */
	private Dialog open(String time, int style) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		pick = new DateTimePick(activity, time, style);
		pick.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			@Override
			public void onDateSet(String dateTime) {
				picked = dateTime;
			}

			@Override
			public void onDataCanceled(String defaultTime) {
				canceled = defaultTime;
			}
		});
		pick.show(time);
		return ShadowDialog.getLatestDialog();
	}

	/** Drags a wheel upwards by a little more than one item and lets it settle. */
	static void dragOneUp(View wheel) {
		// The finger moves from y 200 to 140, 60 px upward in two steps 500 ms apart. Idling the
		// looper for a second lets any scroll that follows settle before the wheel is read.
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 200, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 170, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 140, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 140, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void chosenTimeReachesCallerAsHourMinute() {
		Dialog dialog = open("", DateTimePick.STYLE_HOURS_MINUTE);
		((DateWheelView) dialog.findViewById(R.id.hour)).setCurrentChooseItem(7);
		DateWheelView minute = (DateWheelView) dialog.findViewById(R.id.minute);
		minute.setCurrentChooseItem(4);
		dragOneUp(minute);
		assertEquals(5, minute.getCurrentItem());

		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("07:05", picked);
	}

	@Test
	public void givenTimeIsKeptWhenConfirmed() {
		// Unlike the empty time above, a given time must come back unchanged when nothing is
		// moved.
		Dialog dialog = open("22:15", DateTimePick.STYLE_HOURS_MINUTE);
		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("22:15", picked);
	}

	@Test
	public void dayIsCorrectedWhenMonthBecomesShorter() {
		// Moving March 31 one month on gives April, which has no day 31. The test expects the day
		// to roll to the 1st, "2023-04-01", not to stop at the 30th.
		Dialog dialog = open("2023-03-31", DateTimePick.STYLE_YEAR_MONTH_DAY);
		dragOneUp(dialog.findViewById(R.id.month));

		dialog.findViewById(R.id.btnok).performClick();
		assertEquals("2023-04-01", picked);
	}

	@Test
	public void eachPickerKeepsItsOwnStyle() {
		Dialog dateDialog = open("2023-03-31", DateTimePick.STYLE_YEAR_MONTH_DAY);
		DateTimePick datePick = pick;
		// A time picker is opened after the date picker. Confirming the date picker must still
		// give year-month-day, so the style must belong to each instance.
		open("22:15", DateTimePick.STYLE_HOURS_MINUTE);

		datePick.show("2023-03-31");
		dateDialog.findViewById(R.id.btnok).performClick();
		assertEquals("2023-03-31", picked);
	}

	@Test
	public void touchOutsideAfterAnEarlierSubmitIsReportedAsCancel() {
		Dialog dialog = open("22:15", DateTimePick.STYLE_HOURS_MINUTE);
		// The first OK completes a submit. The picker is then shown again and touched at (-10,
		// -10), outside its window. canceled must receive "22:15", the time passed to show.
		dialog.findViewById(R.id.btnok).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		pick.show("22:15");
		long t = SystemClock.uptimeMillis();
		dialog.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("22:15", canceled);
	}
}
