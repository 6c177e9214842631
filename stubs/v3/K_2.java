// Stand-in for ExoPlayer DefaultDataSource.Factory (R8 name v3.K_2): network URIs go to the upstream factory, local ones (file, content, asset) are opened directly.
package v3;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class K_2 implements l {

    private final Context context;
    private final l upstream;
    /** The transfer listener. */
    public t_2 c;

    public K_2(Context context, l upstreamFactory) {
        this.context = context.getApplicationContext();
        upstream = upstreamFactory;
    }

    @Override
    public void open(Context context, MediaPlayer player, Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            upstream.open(context, player, uri);
        } else {
            player.setDataSource(this.context, uri);
        }
    }
}
