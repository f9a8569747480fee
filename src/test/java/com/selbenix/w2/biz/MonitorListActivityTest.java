/*
 * Checks the camera list reached from the monitoring tab in five ways. A returning visit lists a
 * stored camera with its online state and the count of cameras on the local network. A camera
 * added through RadarAddFirstActivity is listed and stored once. A pull-down refresh ends whether
 * or not states arrive. A password acknowledgement the list did not ask for is ignored. A local
 * camera opens the add screen with its id. Every visit goes through newVisit, which clears the
 * camera account, restarts the P2P SDK, opens the list, awaits its login and runs the service that
 * login started.
 */
package com.selbenix.w2.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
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
import com.p2p.core.P2PHandler;
import com.selbenix.n62.activity.LocalDeviceListActivity;
import com.selbenix.n62.activity.RadarAddFirstActivity;
import com.selbenix.n62.data.Contact;
import com.selbenix.n62.data.DataManager;
import com.selbenix.n62.data.SharedPreferencesManager;
import com.selbenix.n62.entity.Account;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.n62.global.FList;
import com.selbenix.n62.global.NpcCommon;
import com.selbenix.w19.R;

// simulated cameras: stubs/cameras.txt (3001001 online, 3001002 on the LAN)
@RunWith(RobolectricTestRunner.class)
public class MonitorListActivityTest {
	/**
	 * Used for preferences, broadcasts, the account store and started intents.
	 */
	private Application app;

	@Before
	public void earlierLoginName() {
		app = RuntimeEnvironment.getApplication();
		// Stores "cameras" as the recent login email name, so it is present before any list opens.
		SharedPreferencesManager.getInstance().putData(app, "gwell", "recentName_email", "cameras");
	}

	/** opens the list with no active camera account; it logs in, and the service the login starts runs as Android runs it */
	private MonitorListActivity newVisit() throws Exception {
		// A new Account and an empty mThreeNum reset what an earlier visit in the same test left
		// behind.
		AccountPersist.getInstance().setActiveAccount(app, new Account());
		NpcCommon.mThreeNum = "";
		P2PHandler.getInstance().p2pInit(app, null, null); // as in a new process: the P2P SDK not started
		MonitorListActivity list = Robolectric.setupActivity(MonitorListActivity.class);
		// The login is awaited first, because the service intent is read below.
		N62BizTest.awaitLogin(app);
		Intent started = shadowOf(app).getNextStartedService();
		String service = app.getPackageManager().resolveService(started, 0).serviceInfo.name;
		// resolveService finds the class declared for the started intent. That service is then
		// created and given one start command with start id 1.
		Robolectric.buildService(Class.forName(service).asSubclass(Service.class), started).create().startCommand(0, 1);
		// Lets the results posted by the service and the list reach the screen before the visit is
		// returned.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	/** a new visit of an account with camera 3001001 stored by an earlier visit */
	private MonitorListActivity visitWithStoredCamera() throws Exception {
		// The first visit only sets NpcCommon.mThreeNum. The camera is stored under that account
		// as activeUser, and the second visit must then find it.
		newVisit();
		Contact camera = new Contact();
		camera.activeUser = NpcCommon.mThreeNum;
		camera.contactId = "3001001";
		camera.contactPassword = "123456";
		DataManager.insertContact(app, camera);
		return newVisit();
	}

	private Intent next(Class<?> expected) {
		// Started activities are taken from the application's shadow and checked against the
		// expected class.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void firstVisitListsStoredCameraWithItsStateAndLanCount() throws Exception {
		MonitorListActivity list = visitWithStoredCamera();

		// GONE on the no-device layout shows that at least one camera is listed.
		assertEquals(View.GONE, list.findViewById(R.id.layout_no_device).getVisibility());
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView_monitor)).getRefreshableView();
		View row = rows.getAdapter().getView(0, null, rows);
		assertEquals(list.getString(R.string.camera_online),
				((TextView) row.findViewById(R.id.monitor_item_state)).getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.local_device_bar_top).getVisibility());
		// The count text is "1", with the bar above the list visible.
		assertEquals("1", ((TextView) list.findViewById(R.id.text_local_device_count)).getText().toString());
	}

	@Test
	public void addedCameraIsListed() throws Exception {
		MonitorListActivity list = newVisit();
		// add_noDevice sits on the empty-list layout, which is shown because newVisit stores no
		// camera.
		list.findViewById(R.id.add_noDevice).performClick();
		RadarAddFirstActivity add = Robolectric.buildActivity(RadarAddFirstActivity.class,
				next(RadarAddFirstActivity.class)).setup().get();
		((EditText) add.findViewById(R.id.add_contact_id)).setText("3001001");
		((EditText) add.findViewById(R.id.add_contact_pwd)).setText("123456");
		add.findViewById(R.id.add_contact_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// The add screen closing itself shows the save was accepted.
		assertTrue(add.isFinishing());
		assertEquals(View.GONE, list.findViewById(R.id.layout_no_device).getVisibility());
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView_monitor)).getRefreshableView();
		assertEquals("3001001", ((Contact) rows.getAdapter().getItem(0)).contactId);
		// Exactly one contact is stored for the account, so saving did not store it twice.
		assertEquals(1, DataManager.findContactByActiveUser(app, NpcCommon.mThreeNum).size());
	}

	@Test
	public void refreshShowsCameraOnlineAndEnds() throws Exception {
		MonitorListActivity list = visitWithStoredCamera();
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listView_monitor);
		// The first camera's onLineState is reset to 0 before the pull-down, so the state shown
		// afterwards is the one the refresh brings.
		FList.getInstance().get(0).onLineState = 0;

		long t = SystemClock.uptimeMillis();
		// A down at y 10 and then a move to y 300 with no up makes a 290-pixel pull. Both events
		// use the same time.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
		// Child 0 of the pull view is the refresh label, which must be visible while the refresh
		// runs.
		View label = ((ViewGroup) pull).getChildAt(0);
		assertEquals(View.VISIBLE, label.getVisibility());
		// Real time has to pass for the refresh to end. Each pass drains the main looper and
		// sleeps 100 ms, for at most 50 passes (about 5 seconds), and stops as soon as the label
		// is gone.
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

	// the online states never come: the pull-down still ends, and later background tasks are not held up
	@Test
	public void refreshEndsWhenNoStateArrives() throws Exception {
		MonitorListActivity list = visitWithStoredCamera();
		P2PHandler.getInstance().p2pInit(app, null, null); // the P2P SDK gives no answer, as with the network down
		PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.listView_monitor);

		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300, 0));
		View label = ((ViewGroup) pull).getChildAt(0);
		// Up to 150 passes (about 15 seconds) are allowed here, three times the loop above, since
		// no state ever arrives to end the refresh.
		for (int i = 0; i < 150 && label.getVisibility() == View.VISIBLE; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(100);
		}

		assertEquals(View.GONE, label.getVisibility());
	}

	// an acknowledgement of a password check this list did not start: no crash, no camera opened
	@Test
	public void passwordAckWithNoCheckOfItsOwnIsIgnored() throws Exception {
		MonitorListActivity list = newVisit();
		// Two result codes are sent one after the other. Each is followed by an idle so the
		// receiver runs before the next broadcast.
		for (int result : new int[] {9998, 9997}) {
			app.sendBroadcast(new Intent("com.yoosee.ACK_RET_CHECK_PASSWORD").putExtra("result", result));
			shadowOf(Looper.getMainLooper()).idle();
		}

		// No camera screen may be started, and the list must stay open.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(list.isFinishing());
	}

	@Test
	public void lanCameraOpensAddWithItsId() throws Exception {
		MonitorListActivity list = newVisit();
		// The bar opens LocalDeviceListActivity, which lists the cameras found on the local
		// network.
		list.findViewById(R.id.local_device_bar_top).performClick();
		LocalDeviceListActivity lan = Robolectric.buildActivity(LocalDeviceListActivity.class,
				next(LocalDeviceListActivity.class)).setup().get();
		ListView devices = (ListView) lan.findViewById(R.id.list_local_device);
		// Position 0 is the first local camera. The row view argument is null because the click
		// needs only position and id.
		devices.performItemClick(null, 0, 0);
		RadarAddFirstActivity add = Robolectric.buildActivity(RadarAddFirstActivity.class,
				next(RadarAddFirstActivity.class)).setup().get();
		// The add screen must open with the local camera's id already filled in.
		assertEquals("3001002", ((EditText) add.findViewById(R.id.add_contact_id)).getText().toString());
	}
}
