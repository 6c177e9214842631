// Stand-in for an ExoPlayer R8 lambda class (Y.d_2): selector 11 is the progressive extractor factory over an extractors factory; MediaPlayer extracts by itself.
package Y;

public final class d_2 {

    public d_2(H2.h_2 extractorsFactory, int selector) {
    }
}
