// Stand-in for ExoPlayer DataSource.Factory: opens a URI as the data source of a MediaPlayer.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface DataSourceFactory {

    /** Sets the URI as the player's data source. */
    void open(Context context, MediaPlayer player, Uri uri) throws IOException;
}
