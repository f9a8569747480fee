/*
 * Checks N62InitWork's re-login paths. A stored account with a stale session must give way to a
 * fresh login with a new session. A user-switch broadcast with no stored account must log in
 * without an exception on any thread. Both tests wait by polling the active account and idling the
 * main looper.
 */
package com.selbenix.w2.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selbenix.n62.entity.Account;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.n62.global.NpcCommon;

@RunWith(RobolectricTestRunner.class)
public class N62InitWorkTest {

	// the account-info task finds the session gone: SESSION_ID_ERROR logs out and logs in again
	@Test
	public void sessionErrorLeadsToNewLogin() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Account stale = new Account();
		stale.three_number = "1999999";
		stale.sessionId = "stale";
		// Seeds a logged-in state whose session is "stale", so the constructor's account-info task
		// starts from an existing account.
		AccountPersist.getInstance().setActiveAccount(app, stale);

		new N62InitWork(app, "13800000000");
		Account account = null;
		// The stale account is already non-null, so this loop waits for a different session rather
		// than using awaitLogin; it idles before sleeping and gives up after about 10 s.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			account = AccountPersist.getInstance().getActiveAccountInfo(app);
			if (account != null && !"stale".equals(account.sessionId)) {
				break;
			}
			Thread.sleep(100);
		}

		assertNotNull(account);
		assertNotEquals("stale", account.sessionId);
		assertEquals(account.three_number, NpcCommon.mThreeNum);
		assertEquals("AW1P13800000000@monitor.example", account.email);
		// The logout should stop a service of this package; null here means nothing was stopped.
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(app.getPackageName(), stopped.getPackage());
	}

	// a user switch while no camera account is stored: nothing to log out, no crash, and the login goes on
	@Test
	public void userSwitchWithNoAccountLogsInWithoutCrash() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		List<Throwable> crashes = new CopyOnWriteArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Exceptions on other threads do not fail a JUnit test on their own, so they are collected
		// here; finally restores the previous handler for later tests.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		Account account;
		try {
			new N62InitWork(app, "13800000000");
			// The broadcast reaches receivers only when the main looper runs, hence the idle right
			// after.
			app.sendBroadcast(new Intent("com.yoosee.ACTION_SWITCH_USER").putExtra("username", "13900000000"));
			shadowOf(Looper.getMainLooper()).idle();
			account = N62BizTest.awaitLogin(app);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}

		// Comparing the text with "[]" makes a failure print the collected exceptions.
		assertEquals("[]", crashes.toString());
		assertNotNull(account);
	}
}
