/* Stand-in for the JPush push SDK's message of type 32 (cn.jpush.b.a.b.m), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class m extends q {
	p a(long j, String str) { return new p(32, j, str); }
}
