// Stand-in for ExoPlayer DefaultDataSource.Factory: network URIs go to the upstream factory, local ones (file, content, asset) are opened directly.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class DefaultDataSourceFactory implements DataSourceFactory {

    private final Context context;
    private final DataSourceFactory upstream;
    /** The transfer listener. */
    public DefaultBandwidthMeter transferListener;

    public DefaultDataSourceFactory(Context context, DataSourceFactory upstreamFactory) {
        this.context = context.getApplicationContext();
        upstream = upstreamFactory;
    }

    @Override
    public void open(Context context, MediaPlayer player, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // Only http(s) goes upstream; ExoPlayer sends there every scheme it cannot read itself.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            upstream.open(context, player, uri);
        } else {
            player.setDataSource(this.context, uri);
        }
    }
}
