// Stand-in for ExoPlayer DefaultExtractorsFactory (R8 name H2.h_2): the container formats of progressive streams; MediaPlayer detects them itself.
package H2;

public final class h_2 {

    public h_2() {
    }
}
