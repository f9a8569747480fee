/* Stand-in for the JPush push SDK's message of type 8 (cn.jpush.b.a.b.g), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class g extends q {
	p a(long j, String str) { return new p(8, j, str); }
}
