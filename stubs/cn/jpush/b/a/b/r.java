/* Stand-in for the JPush push SDK's message of type 1 (cn.jpush.b.a.b.r), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class r extends q {
	p a(long j, String str) { return new p(1, j, str); }
}
