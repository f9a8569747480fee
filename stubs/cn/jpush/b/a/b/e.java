/* Stand-in for the JPush push SDK's message of type 33 (cn.jpush.b.a.b.e), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class e extends q {
	p a(long j, String str) { return new p(33, j, str); }
}
