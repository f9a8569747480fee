/* Stand-in for the JPush push SDK's message of type 9 (cn.jpush.b.a.b.n), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class n extends q {
	p a(long j, String str) { return new p(9, j, str); }
}
