// Stand-in for ExoPlayer HlsPlaylistParserFactory (R8 name i3.p_2): the HLS playlist parser choice; MediaPlayer parses playlists itself.
package i3;

public class p_2 {

    public p_2() {
    }
}
