// Stand-in for ExoPlayer HlsMediaSource (also R8 name h3.n_2): an HLS stream, opened by URI so MediaPlayer reads its playlists and segments.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.function.Function;

public final class HlsMediaSource implements e3.a_2 {

    private final A2.m0_2 mediaItem;
    private final a1.h_2 dataSourceFactory;

    public HlsMediaSource(A2.m0_2 mediaItem, a1.h_2 dataSourceFactory, h3.c_2 extractorFactory,
            com.google.android.gms.common.api.internal.a_2 compositeSequenceableLoaderFactory,
            F2.r_2 drmSessionManager, DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy, i3.c_2 playlistTracker,
            long elapsedRealTimeOffsetMs, boolean allowChunklessPreparation, int metadataType) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public void open(Context context, MediaPlayer player) throws IOException {
        dataSourceFactory.a.open(context, player, mediaItem.b.a);
    }

    /** Builds HLS sources over a data source factory. */
    public static final class Factory {

        /** The HLS data source factory. */
        public final a1.h_2 a;
        /** The extractor factory. */
        public final h3.c_2 b = new h3.c_2();
        /** The playlist parser factory. */
        public final i3.p_2 c = new i3.p_2();
        /** The playlist tracker factory. */
        public final Function<a1.h_2, i3.c_2> d;
        /** The composite loader factory. */
        public final com.google.android.gms.common.api.internal.a_2 e =
                new com.google.android.gms.common.api.internal.a_2();
        /** The DRM session manager provider. */
        public final DrmProvider f = new DrmProvider();
        /** The load error handling policy. */
        public DefaultLoadErrorHandlingPolicy g = new DefaultLoadErrorHandlingPolicy(-1);
        /** Whether chunkless preparation is allowed. */
        public boolean h = true;
        /** The metadata type (1: ID3). */
        public int i = 1;
        /** The elapsed real time offset in ms (unset). */
        public long j = -9223372036854775807L;

        public Factory(DataSourceFactory dataSourceFactory) {
            a = new a1.h_2(dataSourceFactory);
            d = (a1.h_2 source) -> new i3.c_2(source, this.g, this.c);
        }
    }

    /** Gives the DRM session manager for a media item. */
    public static final class DrmProvider {

        public DrmProvider() {
        }

        public F2.r_2 F(A2.m0_2 mediaItem) {
            A2.f0_2 drm = mediaItem.b == null ? null : mediaItem.b.c;
            return drm == null ? F2.r_2.h : F2.h_2.z(drm);
        }
    }
}
