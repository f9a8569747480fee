/*
 * Runs N62Biz's camera-account login under Robolectric and checks what it leaves behind: the
 * stored active account, the shared three_number, the remembered email and a started service. The
 * login finishes asynchronously, so awaitLogin polls for the active account; N62InitWorkTest
 * reuses it.
 */
package com.selbenix.w2.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.selbenix.n62.data.SharedPreferencesManager;
import com.selbenix.n62.entity.Account;
import com.selbenix.n62.global.AccountPersist;
import com.selbenix.n62.global.NpcCommon;

@RunWith(RobolectricTestRunner.class)
public class N62BizTest {

	/** waits for the camera-account login: login (error 2 for a new account) -> register -> login, 1 s each */
	public static Account awaitLogin(Application app) throws InterruptedException {
		Account account = null;
		// Up to 100 rounds of 100 ms, about 10 s in all, then null is returned if no account
		// appeared. Each round idles the main looper so callbacks posted to it run.
		for (int i = 0; i < 100 && account == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			account = AccountPersist.getInstance().getActiveAccountInfo(app);
		}
		return account;
	}

	@Test
	public void unknownAccountIsRegisteredThenLoggedIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		N62Biz.getInstance().loginN62(app, "home");

		Account account = awaitLogin(app);
		assertNotNull(account);
		assertEquals("AW1Phome@monitor.example", account.email);
		assertNotNull(account.sessionId);
		assertEquals(account.three_number, NpcCommon.mThreeNum);
		assertEquals("AW1Phome@monitor.example",
				SharedPreferencesManager.getInstance().getData(app, "gwell", "recentName_email"));
		// The earliest service start the shadow recorded; null here means none was started, and
		// the next line then fails.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals("com.selbenix.n62.main_service_w19", service.getAction());
		assertEquals(app.getPackageName(), service.getPackage());
	}
}
