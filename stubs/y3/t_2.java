// Stand-in for ExoPlayer video.VideoSize (R8 name y3.t_2): only a listener parameter type here.
package y3;

public final class t_2 {

    public t_2() {
    }
}
