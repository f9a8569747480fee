package com.selbenix.w2.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lib.pullToRefresh.PullToRefreshListView;
import com.selbenix.n62.activity.LocalDeviceListActivity;
import com.selbenix.n62.activity.RadarAddFirstActivity;
import com.selbenix.n62.data.Contact;
import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.entity.Account;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.n62.global.FList;
import com.selbenix.w19.R;

// simulated cameras: stubs/cameras.txt (3001001 online, 3001002 on the LAN)
@RunWith(RobolectricTestRunner.class)
public class MonitorListActivityTest {
	private Application app;

	@Before
	public void guestAccount() {
		app = RuntimeEnvironment.getApplication();
		Account account = new Account();
		account.three_number = "517400";
		AccountPersist.getInstance().setActiveAccount(app, account);
	}

	private Intent next(Class<?> expected) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void addedCameraIsListed() {
		MonitorListActivity list = Robolectric.setupActivity(MonitorListActivity.class);
		list.findViewById(R.id.add_noDevice).performClick();
		RadarAddFirstActivity add = Robolectric.buildActivity(RadarAddFirstActivity.class,
				next(RadarAddFirstActivity.class)).setup().get();
		((EditText) add.findViewById(R.id.add_contact_id)).setText("3001001");
		((EditText) add.findViewById(R.id.add_contact_pwd)).setText("123456");
		add.findViewById(R.id.add_contact_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(add.isFinishing());
		assertEquals(View.GONE, list.findViewById(R.id.layout_no_device).getVisibility());
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView_monitor)).getRefreshableView();
		assertEquals("3001001", ((Contact) rows.getAdapter().getItem(0)).contactId);
		assertEquals(1, DataManager.findContactByActiveUser(app, "517400").size());
	}

	@Test
	public void refreshShowsCameraOnlineAndEnds() throws Exception {
		Contact camera = new Contact();
		camera.activeUser = "517400";
		camera.contactId = "3001001";
		camera.contactPassword = "123456";
		DataManager.insertContact(app, camera);
		MonitorListActivity list = Robolectric.setupActivity(MonitorListActivity.class);
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listView_monitor);
		FList.getInstance().get(0).onLineState = 0;

		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
		View label = ((ViewGroup) pull).getChildAt(0);
		assertEquals(View.VISIBLE, label.getVisibility());
		for (int i = 0; i < 50 && label.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}

		assertEquals(View.GONE, label.getVisibility());
		ListView rows = pull.getRefreshableView();
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(list.getString(R.string.camera_online),
				((TextView) row.findViewById(R.id.monitor_item_state)).getText().toString());
	}

	@Test
	public void lanBarCountsLanCameraAndOpensAddWithItsId() {
		MonitorListActivity list = Robolectric.setupActivity(MonitorListActivity.class);
		assertEquals(View.VISIBLE, list.findViewById(R.id.local_device_bar_top).getVisibility());
		assertEquals("1", ((TextView) list.findViewById(R.id.text_local_device_count)).getText().toString());

		list.findViewById(R.id.local_device_bar_top).performClick();
		LocalDeviceListActivity lan = Robolectric.buildActivity(LocalDeviceListActivity.class,
				next(LocalDeviceListActivity.class)).setup().get();
		ListView devices = (ListView) lan.findViewById(R.id.list_local_device);
		devices.performItemClick(null, 0, 0);
		RadarAddFirstActivity add = Robolectric.buildActivity(RadarAddFirstActivity.class,
				next(RadarAddFirstActivity.class)).setup().get();
		assertEquals("3001002", ((EditText) add.findViewById(R.id.add_contact_id)).getText().toString());
	}
}
