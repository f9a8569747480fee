package com.selbenix.w2.datapick;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchSettingsRenderTest {
	static void shot(View v, String name) throws Exception {
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/settings_shots/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void render() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		DateTimePick p = new DateTimePick(a, "2023-03-31", DateTimePick.STYLE_YEAR_MONTH_DAY);
		p.show("2023-03-31");
		Dialog d = ShadowDialog.getLatestDialog();
		shot(d.findViewById(com.selbenix.w19.R.id.btnok).getRootView(), "picker");
		DateTimePick q = new DateTimePick(a, "", DateTimePick.STYLE_NUMBER);
		q.setStartNum(0); q.setEndNum(7); q.setNumbeLable("Level");
		q.show("");
		shot(ShadowDialog.getLatestDialog().findViewById(com.selbenix.w19.R.id.btnok).getRootView(), "number");
		DateTimePick r = new DateTimePick(a, "", DateTimePick.STYLE_OTHER);
		r.show("");
		shot(ShadowDialog.getLatestDialog().findViewById(com.selbenix.w19.R.id.btnok).getRootView(), "other_empty");
		for (String l : new String[] {"delaydisarming", "network", "systime_dialout", "disarm_upload_dialout"}) {
			int id = a.getResources().getIdentifier(l, "layout", a.getPackageName());
			shot(View.inflate(a, id, null), l);
		}
	}
}
