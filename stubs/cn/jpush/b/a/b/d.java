/* Stand-in for the JPush push SDK's message of type 35 (cn.jpush.b.a.b.d), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class d extends q {
	p a(long j, String str) { return new p(35, j, str); }
}
