/*
 * Stand-in for the JPush push SDK's request body (cn.jpush.b.a.b.p), which no registry reachable here serves.
 * Only what q.java needs: the body a message type builds from its h_3 and the request id.
 */
package cn.jpush.b.a.b;

public class p {
	public final int type;
	public final long h3;
	public final String reqId;

	p(int type, long h3, String reqId) {
		this.type = type;
		this.h3 = h3;
		this.reqId = reqId;
	}
}
