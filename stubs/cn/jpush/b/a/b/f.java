/* Stand-in for the JPush push SDK's message of type 31 (cn.jpush.b.a.b.f), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class f extends q {
	p a(long j, String str) { return new p(31, j, str); }
}
