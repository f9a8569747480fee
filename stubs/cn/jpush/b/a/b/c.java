/* Stand-in for the JPush push SDK's message of type 10 (cn.jpush.b.a.b.c), which no registry reachable here serves. */
package cn.jpush.b.a.b;

public class c extends q {
	p a(long j, String str) { return new p(10, j, str); }
}
