// Stand-in for ExoPlayer DefaultHlsDataSourceFactory: reads HLS playlists and segments through a data source factory.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSourceFactory;

public final class DefaultHlsDataSourceFactory {

    /** The data source factory. */
    public final DataSourceFactory dataSourceFactory;

    public DefaultHlsDataSourceFactory(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
