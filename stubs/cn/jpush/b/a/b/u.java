/* Stand-in for the JPush push SDK's message of type 23 (cn.jpush.b.a.b.u), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class u extends q {
	p a(long j, String str) { return new p(23, j, str); }
}
