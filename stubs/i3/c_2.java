// Stand-in for ExoPlayer DefaultHlsPlaylistTracker (R8 name i3.c_2): the HLS playlist tracker of a stream; MediaPlayer tracks HLS playlists itself.
package i3;


import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
public final class c_2 {

    public c_2(a1.h_2 dataSourceFactory, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, p_2 playlistParserFactory) {
    }
}
