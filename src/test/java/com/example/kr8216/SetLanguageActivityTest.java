/*
 * Checks both halves of the language choice. Picking Chinese stores CHINESE under language in the
 * languages preferences and opens loginActivity. A stored choice alone makes loginActivity's
 * resources come out in Chinese.
 */
package com.example.kr8216;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class SetLanguageActivityTest {

	@Test
	public void chineseIsSavedAndUserListOpens() {
		SetLanguageActivity activity = Robolectric.buildActivity(SetLanguageActivity.class).setup().get();
		activity.findViewById(R.id.chinese).performClick();

		assertEquals("CHINESE", activity.getSharedPreferences("languages", 0).getString("language", null));
		assertEquals(loginActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	// a new start with the saved choice alone, the system language unchanged since the last start
	@Test
	public void savedChoiceIsAppliedByTheUserList() {
		Application app = RuntimeEnvironment.getApplication();
		// prelanguage is written with the locale the test runs under, so the stored pair looks as
		// if a start on this same system language saved it.
		app.getSharedPreferences("languages", 0).edit().putString("language", "CHINESE")
				.putString("prelanguage", Locale.getDefault().getLanguage()).commit();

		loginActivity login = Robolectric.setupActivity(loginActivity.class);
		// prompt is read through the activity, so the assertion passes only if the saved choice
		// changed the resources that activity uses.
		assertEquals("提示", login.getString(R.string.prompt));
	}
}
