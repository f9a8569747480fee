/* Stand-in for the JPush push SDK's message of type 7 (cn.jpush.b.a.b.x), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class x extends q {
	p a(long j, String str) { return new p(7, j, str); }
}
