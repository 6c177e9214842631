// Stand-in for ExoPlayer FilteringHlsPlaylistParserFactory (R8 name f6.w_2): a playlist parser choice limited to some stream keys; MediaPlayer parses playlists itself.
package f6;

import java.util.List;

public final class w_2 extends i3.p_2 {

    public w_2(i3.p_2 base, List streamKeys) {
    }
}
