// Stand-in for ExoPlayer MediaSource: a media item the player can open.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface MediaSource {

    /** Sets this source as the player's data source. */
    void open(Context context, MediaPlayer player) throws IOException;
}
