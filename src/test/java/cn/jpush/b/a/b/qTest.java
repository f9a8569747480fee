/*
 * Expects q.a, given a JSON string and 8, to return a g whose request carries the g and h_3
 * values, the 8 and the given id, and expects 13 to give null.
 */
package cn.jpush.b.a.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.jpush.b.a.a.c;

public class qTest {

	@Test
	public void messageReadFromJsonBuildsItsRequest() {
		q message = q.a("{\"g\":5,\"h_3\":7}", 8);
		assertTrue(message instanceof g);

		c request = message.a("req1");
		assertEquals(5, request.g);
		assertEquals(8, request.body.type);
		assertEquals(7, request.body.h3);
		assertEquals("req1", request.body.reqId);
	}

	@Test
	public void unknownTypeGivesNull() {
		assertNull(q.a("{\"g\":5}", 13));
	}
}
