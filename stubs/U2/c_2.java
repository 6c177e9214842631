// Stand-in for ExoPlayer text cues (R8 name U2.c_2): only a listener parameter type here.
package U2;

public final class c_2 {

    public c_2() {
    }
}
