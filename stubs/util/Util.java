// Stand-in for Glide's Util (shrunk member name a): the hex digits used to name cache files.
package util;

public final class Util {
    public static final char[] a = "0123456789abcdef".toCharArray();

    private Util() {
    }
}
