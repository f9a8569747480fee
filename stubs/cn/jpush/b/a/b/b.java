/* Stand-in for the JPush push SDK's message of type 5 (cn.jpush.b.a.b.b), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class b extends q {
	p a(long j, String str) { return new p(5, j, str); }
}
