// Stand-in for ExoPlayer FilteringHlsPlaylistParserFactory: a playlist parser choice limited to some stream keys; MediaPlayer parses playlists itself.
package com.google.android.exoplayer2.source.hls.playlist;

import java.util.List;

public final class FilteringHlsPlaylistParserFactory extends HlsPlaylistParserFactory {

    /**
     * Ignores the base and stream keys.
     */
    public FilteringHlsPlaylistParserFactory(HlsPlaylistParserFactory base, List streamKeys) {
    }
}
