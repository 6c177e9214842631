// Stand-in for ExoPlayer HlsPlaylistParserFactory: the HLS playlist parser choice; MediaPlayer parses playlists itself.
package com.google.android.exoplayer2.source.hls.playlist;

public class HlsPlaylistParserFactory {

    public HlsPlaylistParserFactory() {
    }
}
