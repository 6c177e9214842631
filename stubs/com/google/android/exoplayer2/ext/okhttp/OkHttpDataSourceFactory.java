// Stand-in for ExoPlayer OkHttpDataSource.Factory: opens http(s) URIs with the user agent; its OkHttp client serves readers that fetch bytes themselves.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class OkHttpDataSourceFactory implements DataSourceFactory {

    /** The HTTP client. */
    public final OkHttpClient callFactory;
    /** The user agent. */
    public String userAgent;
    /** The transfer listener. */
    public DefaultBandwidthMeter transferListener;

    public OkHttpDataSourceFactory(OkHttpClient client) {
        callFactory = client;
    }

    @Override
    public void open(Context context, MediaPlayer player, Uri uri) throws IOException {
        // Only the user agent reaches MediaPlayer; ExoPlayer would load through the client and
        // report to the listener.
        Map<String, String> headers = new HashMap<>();
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        player.setDataSource(context, uri, headers);
    }
}
