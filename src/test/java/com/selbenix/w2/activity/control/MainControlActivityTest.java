/*
 * Checks the main control screen in four ways. Arming writes Arm_Disarm and updates the two mode
 * images. A device that never reports brings up a disconnected dialog that leads to the device
 * list. The side menu switches to another device and logs into it. A data report missing an outlet
 * key shows that outlet off. open() stores the uid and token in SettingManager, disconnects every
 * device in GizWifiSDK's list and logs in only the chosen one when asked, so each test starts from
 * a known connection state.
 */
package com.selbenix.w2.activity.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.device.DeviceListActivity;
import com.selbenix.w2.utils.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class MainControlActivityTest {

	/**
	 * These are the credentials LoginActivityTest expects a good sign-in to keep. open() both
	 * stores them and logs in with them.
	 */
	private static final String UID = "uid-demo-0001";
	private static final String TOKEN = "token-demo-0001";

	/** signs in, connects bound device {@code connected} (the others disconnected) and opens the screen on it */
	private MainControlActivity open(int current, boolean connected) {
		SettingManager settings = new SettingManager(RuntimeEnvironment.getApplication());
		settings.setUid(UID);
		settings.setToken(TOKEN);
		// Every device is disconnected first, so that only the device picked by current can be
		// connected, whatever an earlier open left logged in.
		for (GizWifiDevice device : GizWifiSDK.sharedInstance().getDeviceList()) {
			device.disconnect();
		}
		BaseActivity.mXpgWifiDevice = GizWifiSDK.sharedInstance().getDeviceList().get(current);
		if (connected) {
			BaseActivity.mXpgWifiDevice.login(UID, TOKEN);
		}
		MainControlActivity activity = Robolectric.setupActivity(MainControlActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private int imageOf(MainControlActivity activity, int id) {
		// getCreatedFromResId gives the resource the drawable was loaded from, so images are
		// compared by resource id.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void armWritesArmDisarmAndReportedStatusHighlightsArm() {
		MainControlActivity activity = open(0, true);
		// Arm_Disarm starts as "1", so the click has to change it to the "0" asserted below.
		BaseActivity.mCenter.cWrite(BaseActivity.mXpgWifiDevice, "Arm_Disarm", "1");

		activity.findViewById(R.id.main_bufang).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("0", BaseActivity.statuMap.get("Arm_Disarm"));
		// Both mode images are checked, since the one state written decides the drawables of both
		// buttons.
		assertEquals(R.drawable.a_bufang_k7, imageOf(activity, R.id.main_bufang));
		assertEquals(R.drawable.a_chefang2_k7, imageOf(activity, R.id.main_cefang));
	}

	@Test
	public void noReportWithin15sShowsDisconnectDialogLeadingToDeviceList() {
		// Device 1 is left disconnected, so no report arrives.
		MainControlActivity activity = open(1, false);

		// Advances the looper clock by 15 seconds and runs the delayed tasks that fall due in that
		// time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.device_disconnected),
				((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
		// Confirming the dialog must start DeviceListActivity.
		dialog.findViewById(R.id.btn_dialog_confirm).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void menuSwitchesToAnotherDeviceAndLogsInToIt() {
		MainControlActivity activity = open(0, true);
		// The menu button shows the device list lvDevice. performItemClick(null, 1, 1) picks the
		// second device without needing a row view.
		activity.findViewById(R.id.ivMenu).performClick();

		ListView lvDevice = (ListView) activity.findViewById(R.id.lvDevice);
		lvDevice.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		// did-k7-shop is the second device of the SDK's list, the same one DeviceListActivityTest
		// picks at position 1.
		assertEquals("did-k7-shop", BaseActivity.mXpgWifiDevice.getDid());
		assertTrue(BaseActivity.mXpgWifiDevice.isConnected());
		assertEquals("K7", ((TextView) activity.findViewById(R.id.tvTitle_main)).getText().toString());
	}

	@Test
	public void reportWithoutAnOutletKeyShowsThatOutletOff() throws Exception {
		MainControlActivity activity = open(1, false);
		// The report holds Arm_Disarm, outlets 01 to 20 except 05 with only outlet 01 true, and
		// fifteen history entries. Outlet 05 is the missing key checked below.
		JSONObject entity = new JSONObject().put("Arm_Disarm", "1");
		for (int n = 1; n <= 20; n++) {
			if (n != 5) {
				entity.put(String.format("Outlet%02d", n), n == 1);
			}
		}
		for (int n = 1; n <= 15; n++) {
			entity.put(String.format("AlarmHis%02d", n), "AAAAAAAA");
		}
		ConcurrentHashMap<String, Object> report = new ConcurrentHashMap<String, Object>();
		// The entity is put under entity0, serialized, and the string is stored under the data key
		// of the report map.
		report.put("data", new JSONObject().put("entity0", entity).toString());

		// didReceiveData is called directly on the activity, so the report is handled even though
		// device 1 stays disconnected.
		activity.didReceiveData(BaseActivity.mXpgWifiDevice, report, 0);
		shadowOf(Looper.getMainLooper()).idle();

		ListView outlets = (ListView) activity.findViewById(R.id.list_socket);
		// Position 0 is outlet 01, the only true one.
		assertTrue(((ToggleButton) outlets.getAdapter().getView(0, null, outlets)
				.findViewById(R.id.item_socket_onoff)).isChecked());
		// Position 4 is outlet 05, which is absent from the report.
		assertFalse(((ToggleButton) outlets.getAdapter().getView(4, null, outlets)
				.findViewById(R.id.item_socket_onoff)).isChecked());
	}
}
