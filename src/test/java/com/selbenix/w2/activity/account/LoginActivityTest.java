package com.selbenix.w2.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.selbenix.w19.R;
import com.selbenix.w2.activity.device.DeviceListActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private LoginActivity signIn(String name, String password) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.etName)).setText(name);
		((EditText) activity.findViewById(R.id.etPsw)).setText(password);
		activity.findViewById(R.id.btnLogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void goodLoginKeepsUidAndTokenAndOpensDeviceList() {
		LoginActivity activity = signIn("demo", "demo1234");

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DeviceListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("uid-demo-0001", activity.setmanager.getUid());
		assertEquals("token-demo-0001", activity.setmanager.getToken());
	}

	@Test
	public void emptyPasswordIsRefused() {
		LoginActivity activity = signIn("demo", "");

		assertEquals(activity.getString(R.string.input_exit_null), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
