// Stand-in for ExoPlayer text.CueGroup (R8 name j3.c_2): only a listener parameter type here.
package j3;

public final class c_2 {

    public c_2() {
    }
}
