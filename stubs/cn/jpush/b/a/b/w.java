/* Stand-in for the JPush push SDK's message of type 12 (cn.jpush.b.a.b.w), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class w extends q {
	p a(long j, String str) { return new p(12, j, str); }
}
