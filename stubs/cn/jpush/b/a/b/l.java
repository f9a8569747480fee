/* Stand-in for the JPush push SDK's message of type 34 (cn.jpush.b.a.b.l), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class l extends q {
	p a(long j, String str) { return new p(34, j, str); }
}
