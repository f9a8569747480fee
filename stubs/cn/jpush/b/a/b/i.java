/* Stand-in for the JPush push SDK's message of type 6 (cn.jpush.b.a.b.i), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class i extends q {
	p a(long j, String str) { return new p(6, j, str); }
}
