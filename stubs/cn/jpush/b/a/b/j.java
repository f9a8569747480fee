/* Stand-in for the JPush push SDK's message of type 11 (cn.jpush.b.a.b.j), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class j extends q {
	p a(long j, String str) { return new p(11, j, str); }
}
