/* Stand-in for the JPush push SDK's message of type 19 (cn.jpush.b.a.b.h), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class h extends q {
	p a(long j, String str) { return new p(19, j, str); }
}
