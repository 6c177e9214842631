// Stand-in for ExoPlayer DefaultHlsPlaylistTracker (R8 name i3.c_2): the HLS playlist tracker of a stream; MediaPlayer tracks HLS playlists itself.
package i3;

public final class c_2 {

    public c_2(a1.h_2 dataSourceFactory, B6.E_2 loadErrorHandlingPolicy, p_2 playlistParserFactory) {
    }
}
