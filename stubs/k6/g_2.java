// Stand-in for the Realtime Database QueryParams: the start and end keys and the limit of a query.
package k6;

public final class g_2 {
    /** The limit; 0 for none. */
    public int a;
    /** 1: the limit keeps the last children (limitToLast); otherwise the first. */
    public int b;
    /** The start key, as a node; null for none. */
    public n6.s_2 c;
    /** The start child name; key-ordered queries take none. */
    public String d;
    /** The end key, as a node; null for none. */
    public n6.s_2 e;
    /** The end child name; key-ordered queries take none. */
    public String f;

    public g_2() {
    }

    /** A copy to change. */
    public g_2 a() {
        g_2 copy = new g_2();
        copy.a = a;
        copy.b = b;
        copy.c = c;
        copy.d = d;
        copy.e = e;
        copy.f = f;
        return copy;
    }

    /** Has an end. */
    public boolean c() {
        return e != null;
    }

    /** Has a limit. */
    public boolean d() {
        return a > 0;
    }

    /** Has a start. */
    public boolean e() {
        return c != null;
    }

    /** Valid: a start, an end and a limit together are not. */
    public boolean f() {
        return !(e() && c() && d());
    }
}
