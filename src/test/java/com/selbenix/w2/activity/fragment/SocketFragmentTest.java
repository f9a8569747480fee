/*
 * Checks the outlet list of the control screen. A row's toggle writes the opposite state into
 * BaseActivity.statuMap and the row follows it. A name given to an outlet is kept in DBUtils'
 * store, shown again after the screen is reopened, and removed by delUser. open() is public static
 * and is reused by other test classes.
 */
package com.selbenix.w2.activity.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.db.DBUtils;
import com.selbenix.w2.utils.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class SocketFragmentTest {

	/** the control screen on the signed-in first device, as DeviceListActivity opens it */
	public static MainControlActivity open() {
		SettingManager settings = new SettingManager(RuntimeEnvironment.getApplication());
		settings.setUid("uid-demo-0001");
		settings.setToken("token-demo-0001");
		BaseActivity.mXpgWifiDevice = GizWifiSDK.sharedInstance().getDeviceList().get(0);
		// The device is logged in before the activity is set up, so the screen opens on a
		// connected device.
		BaseActivity.mXpgWifiDevice.login("uid-demo-0001", "token-demo-0001");
		MainControlActivity activity = Robolectric.setupActivity(MainControlActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private View row(MainControlActivity activity, int position) {
		ListView lv = (ListView) activity.findViewById(R.id.list_socket);
		return lv.getAdapter().getView(position, null, lv);
	}

	@Test
	public void outletToggleChangesReportedState() {
		MainControlActivity activity = open();
		ToggleButton toggle = (ToggleButton) row(activity, 1).findViewById(R.id.item_socket_onoff);
		// The starting state is read rather than assumed, so the test holds whichever way the
		// outlet was reported.
		boolean was = toggle.isChecked();

		toggle.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Row 1 is Outlet02. The map holds "1" for on and "0" for off.
		assertEquals(was ? "0" : "1", BaseActivity.statuMap.get("Outlet02"));
		assertEquals(!was, ((ToggleButton) row(activity, 1).findViewById(R.id.item_socket_onoff)).isChecked());
	}

	@Test
	public void renameSurvivesReloadAndDeleteByNameRemovesIt() {
		MainControlActivity activity = open();
		shadowOf((ListView) activity.findViewById(R.id.list_socket)).performItemClick(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Lamp");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Lamp", ((TextView) row(activity, 2).findViewById(R.id.item_repeat_name)).getText().toString());

		// The first screen is finished and a second one opened, so the name must come from storage
		// and not from the old adapter.
		activity.finish();
		assertEquals("Lamp", ((TextView) row(open(), 2).findViewById(R.id.item_repeat_name)).getText().toString());

		// The count is taken before the delete, so the check holds whatever other names are
		// already stored.
		int stored = new DBUtils(activity).getAllUser().size();
		new DBUtils(activity).delUser("Lamp");
		assertEquals(stored - 1, new DBUtils(activity).getAllUser().size());
	}
}
