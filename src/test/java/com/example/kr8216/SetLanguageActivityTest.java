package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class SetLanguageActivityTest {

	@Test
	public void chineseIsSavedAndAppliedByTheUserList() {
		Robolectric.buildActivity(loginActivity.class).setup(); // an earlier start notes the system language
		SetLanguageActivity activity = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
		activity.findViewById(R.id.chinese).performClick();

		assertEquals("CHINESE", activity.getSharedPreferences("languages", 0).getString("language", null));
		Intent next = shadowOf(activity).getNextStartedActivity();
		loginActivity login = Robolectric.buildActivity(loginActivity.class, next).setup().get();
		assertEquals("提示", login.getString(R.string.prompt));
	}
}
