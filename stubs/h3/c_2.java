// Stand-in for ExoPlayer HlsExtractorFactory (R8 name h3.c_2): the HLS segment extractor choice; MediaPlayer extracts HLS segments itself.
package h3;

public final class c_2 {

    public c_2() {
    }
}
