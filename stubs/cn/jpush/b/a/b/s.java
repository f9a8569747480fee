/* Stand-in for the JPush push SDK's message of type 2 (cn.jpush.b.a.b.s), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class s extends q {
	p a(long j, String str) { return new p(2, j, str); }
}
