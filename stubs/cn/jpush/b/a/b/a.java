/* Stand-in for the JPush push SDK's message of type 18 (cn.jpush.b.a.b.a), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class a extends q {
	p a(long j, String str) { return new p(18, j, str); }
}
