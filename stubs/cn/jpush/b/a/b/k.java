/* Stand-in for the JPush push SDK's message of type 36 (cn.jpush.b.a.b.k), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class k extends q {
	p a(long j, String str) { return new p(36, j, str); }
}
