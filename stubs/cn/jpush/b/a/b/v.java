/* Stand-in for the JPush push SDK's message of type 3 (cn.jpush.b.a.b.v), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class v extends q {
	p a(long j, String str) { return new p(3, j, str); }
}
