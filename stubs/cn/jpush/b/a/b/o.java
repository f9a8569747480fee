/* Stand-in for the JPush push SDK's message of type 4 (cn.jpush.b.a.b.o), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class o extends q {
	p a(long j, String str) { return new p(4, j, str); }
}
