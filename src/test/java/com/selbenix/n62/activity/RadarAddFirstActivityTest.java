/*
 * Checks that the first step of adding a device refuses a save that has a password but no ID,
 * shows a toast, stays open and stores no contact.
 */
package com.selbenix.n62.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.global.NpcCommon;
import com.selbenix.w19.R;

@RunWith(RobolectricTestRunner.class)
public class RadarAddFirstActivityTest {

	@Test
	public void emptyIdIsRefused() {
		// Set before the activity starts; the same value is the key of the contact lookup below,
		// so the empty check is made for that user.
		NpcCommon.mThreeNum = "517400";
		RadarAddFirstActivity activity = Robolectric.setupActivity(RadarAddFirstActivity.class);
		((EditText) activity.findViewById(R.id.add_contact_pwd)).setText("123456");
		activity.findViewById(R.id.add_contact_save).performClick();

		assertEquals(activity.getString(R.string.input_exit_null), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(DataManager.findContactByActiveUser(activity, "517400").isEmpty());
	}
}
