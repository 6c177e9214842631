// Stand-in for ExoPlayer HlsMediaSource: an HLS stream, opened by URI so MediaPlayer reads its playlists and segments.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.DrmConfiguration;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.DataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.function.Function;

public final class HlsMediaSource implements MediaSource {

    private final MediaItem mediaItem;
    private final DefaultHlsDataSourceFactory dataSourceFactory;

    public HlsMediaSource(MediaItem mediaItem, DefaultHlsDataSourceFactory dataSourceFactory, HlsExtractorFactory extractorFactory,
            DefaultCompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
            DrmSessionManager drmSessionManager, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, DefaultHlsPlaylistTracker playlistTracker,
            long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType) {
        // Keeps only the item and data source factory; the extractor, loader, DRM, error policy,
        // tracker, offset, chunkless and metadata arguments are ignored, where ExoPlayer uses them
        // to load and track the stream.
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void open(Context context, MediaPlayer player) throws IOException {
        dataSourceFactory.dataSourceFactory.open(context, player, mediaItem.localConfiguration.uri);
    }

    /** Builds HLS sources over a data source factory. */
    public static final class Factory {

        /** The HLS data source factory. */
        public final DefaultHlsDataSourceFactory hlsDataSourceFactory;
        /** The extractor factory. */
        public final HlsExtractorFactory extractorFactory = new HlsExtractorFactory();
        /** The playlist parser factory. */
        public final HlsPlaylistParserFactory playlistParserFactory = new HlsPlaylistParserFactory();
        /** The playlist tracker factory. */
        public final Function<DefaultHlsDataSourceFactory, DefaultHlsPlaylistTracker> playlistTrackerFactory;
        /** The composite loader factory. */
        public final DefaultCompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory =
                new DefaultCompositeSequenceableLoaderFactory();
        /** The DRM session manager provider. */
        public final DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        /** The load error handling policy. */
        public DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(-1);
        /** Whether chunkless preparation is allowed. */
        public boolean allowChunklessPreparation = true;
        /** The metadata type (1: ID3). */
        public int metadataType = 1;
        /** The elapsed real time offset in ms (unset). */
        public long elapsedRealTimeOffsetMs = -9223372036854775807L;

        public Factory(DataSourceFactory dataSourceFactory) {
            hlsDataSourceFactory = new DefaultHlsDataSourceFactory(dataSourceFactory);
            playlistTrackerFactory = source -> new DefaultHlsPlaylistTracker(source, this.loadErrorHandlingPolicy, this.playlistParserFactory);
        }
    }

    /** Gives the DRM session manager for a media item. */
    public static final class DefaultDrmSessionManagerProvider {

        public DefaultDrmSessionManagerProvider() {
        }

        public DrmSessionManager get(MediaItem mediaItem) {
            DrmConfiguration drm = mediaItem.localConfiguration == null ? null : mediaItem.localConfiguration.drmConfiguration;
            // Makes a new manager on each call; ExoPlayer's provider reuses the manager while the
            // configuration is unchanged, and also gives DRM_UNSUPPORTED below API 18.
            return drm == null ? DrmSessionManager.DRM_UNSUPPORTED : DefaultDrmSessionManager.createManager(drm);
        }
    }
}
