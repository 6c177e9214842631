// Stand-in for ExoPlayer ProgressiveMediaSource: a single-file stream read through a data source factory.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.upstream.DataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public final class ProgressiveMediaSource implements MediaSource {

    private final MediaItem mediaItem;
    private final DataSourceFactory dataSourceFactory;

    public ProgressiveMediaSource(MediaItem mediaItem, DataSourceFactory dataSourceFactory, ProgressiveMediaExtractorFactory extractorsFactory, DrmSessionManager drmSessionManager,
            DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        // Extractor factory, DRM manager and load error policy are dropped; in ExoPlayer they
        // shape loading.
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void open(Context context, MediaPlayer player) throws IOException {
        dataSourceFactory.open(context, player, mediaItem.localConfiguration.uri);
    }
}
