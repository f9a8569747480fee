/*
 * Stand-in for the JPush push SDK's request (cn.jpush.b.a.a.c), which no registry reachable here serves.
 * Only the constructor q.java calls: the message's g and the body its type built.
 */
package cn.jpush.b.a.a;

import cn.jpush.b.a.b.p;

public class c {
	public final long g;
	public final p body;

	public c(long g, p body) {
		this.g = g;
		this.body = body;
	}
}
