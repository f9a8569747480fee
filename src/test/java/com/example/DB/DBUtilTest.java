/*
 * Round-trips users through DBUtil on Robolectric's application context: add, look up by name
 * alone, list and delete. Lookups pass a UserBean that holds only the name, and selectUser gives
 * null when no row has that name.
 */
package com.example.DB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.example.bean.UserBean;

@RunWith(RobolectricTestRunner.class)
public class DBUtilTest {

	private UserBean user(String name) {
		UserBean bean = new UserBean(name);
		bean.setHostnumString("13800000000");
		bean.setPasswordString("123456");
		return bean;
	}

	@Test
	public void addedUserIsFoundListedAndDeleted() {
		DBUtil db = new DBUtil(RuntimeEnvironment.getApplication());
		db.addUser(user("home"));

		UserBean found = db.selectUser(new UserBean("home"));
		assertEquals("13800000000", found.getHostnumString());
		assertEquals("123456", found.getPasswordString());
		// The count of one relies on each Robolectric test starting with an empty database.
		assertEquals(1, db.getAllUser().size());
		assertEquals("home", db.getAllUser().get(0).getUserString());

		db.deleteUser(new UserBean("home"));
		assertNull(db.selectUser(new UserBean("home")));
		assertEquals(0, db.getAllUser().size());
	}

	@Test
	public void takenNameIsReportedAndFreeNameIsNot() {
		DBUtil db = new DBUtil(RuntimeEnvironment.getApplication());
		db.addUser(user("shop"));
		assertNotNull(db.selectUser(new UserBean("shop")));
		assertNull(db.selectUser(new UserBean("office")));
	}
}
