package com.selbenix.g15.datapick;

import static org.junit.Assert.assertEquals;
import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchG15Test {
	String got;
	@Test
	public void g15() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		DateTimePick p = new DateTimePick(a, "2023-03-31", DateTimePick.STYLE_YEAR_MONTH_DAY);
		p.setOnDateSetListener(new DateTimePick.OnDateSetListener() {
			public void onDateSet(String d) { got = d; }
			public void onDataCanceled(String d) { }
		});
		p.show("2023-03-31");
		ShadowDialog.getLatestDialog().findViewById(com.selbenix.w19.R.id.btnok).performClick();
		assertEquals("2023-03-31", got);
	}
}
