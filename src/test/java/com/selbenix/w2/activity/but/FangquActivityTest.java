/*
 * Checks renaming a zone. The name is saved in the default SharedPreferences under the device's
 * did plus a zone key. A blank name is refused with an error on the input field, and a reopened
 * zone list shows the saved name. rename() clicks a row, fills the dialog that opens, confirms it,
 * and returns that dialog.
 */
package com.selbenix.w2.activity.but;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class FangquActivityTest {

	private Dialog rename(FangquActivity activity, int position, String name) {
		ListView lv = (ListView) activity.findViewById(R.id.lv_fangqu);
		shadowOf(lv).performItemClick(position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_change_num)).setText(name);
		dialog.findViewById(R.id.btn_change_confirm).performClick();
		// The dialog is returned even when the name is refused, so the caller can read the error
		// left on its EditText.
		return dialog;
	}

	@Test
	public void zoneNameIsKeptAndEmptyOneRefused() {
		// The device does not need to be logged in here; the zone names live in local preferences
		// keyed by its did.
		BaseActivity.mXpgWifiDevice = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		FangquActivity activity = Robolectric.buildActivity(FangquActivity.class).setup().get();
		// Position 4 is zone 05: rows start at position 0 and zone keys at 01, written with two
		// digits.
		String key = BaseActivity.mXpgWifiDevice.getDid() + "_fangqu05";

		// A name made only of spaces must be refused just as an empty one is.
		Dialog dialog = rename(activity, 4, "  ");
		assertNotNull(((EditText) dialog.findViewById(R.id.et_change_num)).getError());
		// getString with a null default tells an absent key apart from a stored empty string, so
		// nothing at all may be stored.
		assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null));

		rename(activity, 4, "Kitchen");
		assertEquals("Kitchen", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(key, null));

		// A second activity instance has to read the name back from preferences, which shows that
		// it outlives the dialog and the first screen.
		FangquActivity reopened = Robolectric.buildActivity(FangquActivity.class).setup().get();
		ListView lv = (ListView) reopened.findViewById(R.id.lv_fangqu);
		// The row puts "Zone " in front of the stored name.
		assertEquals("Zone Kitchen", ((TextView) lv.getAdapter().getView(4, null, lv)
				.findViewById(R.id.tvName_fangqu_item)).getText().toString());
	}
}
