/*
 * Checks DeviceListActivity when it is started with autoLogin set. With the stored token accepted,
 * it lists three devices, and a picked device is logged in and opens the control screen. With a
 * rejected token it returns to sign-in. start() stores uid and token through SettingManager before
 * building the activity, then idles the main looper so results posted there are applied.
 */
package com.selbenix.w2.activity.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.BaseActivity;
import com.selbenix.w2.activity.account.LoginActivity;
import com.selbenix.w2.activity.control.MainControlActivity;
import com.selbenix.w2.utils.SettingManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {

	private DeviceListActivity start(String token) {
		SettingManager settings = new SettingManager(RuntimeEnvironment.getApplication());
		settings.setUid("uid-demo-0001");
		settings.setToken(token);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceListActivity.class)
				.putExtra("autoLogin", true);
		DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void pickedDeviceIsLoggedInAndOpensControlScreen() {
		DeviceListActivity activity = start("token-demo-0001");
		ListView lv = (ListView) activity.findViewById(R.id.lvDevices);
		// Three rows match the three devices the other tests take from GizWifiSDK's list.
		assertEquals(3, lv.getAdapter().getCount());

		// Position 1 is the second device. The row view argument is null because the click needs
		// only position and id.
		lv.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("did-k7-shop", BaseActivity.mXpgWifiDevice.getDid());
		assertTrue(BaseActivity.mXpgWifiDevice.isConnected());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainControlActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void rejectedStoredTokenGoesBackToLogin() {
		// Any token other than the accepted one is rejected, and the list must then start
		// LoginActivity.
		DeviceListActivity activity = start("expired");

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
