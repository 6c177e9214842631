// Stand-in for ExoPlayer OkHttpDataSource.Factory (R8 name G2.a_2): opens http(s) URIs with the user agent; its OkHttp client serves readers that fetch bytes themselves.
package G2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class a_2 implements v3.l {

    /** The HTTP client. */
    public final OkHttpClient a;
    /** The user agent. */
    public String c;
    /** The transfer listener. */
    public v3.t_2 d;

    public a_2(OkHttpClient client) {
        a = client;
    }

    @Override
    public void open(Context context, MediaPlayer player, Uri uri) throws IOException {
        Map<String, String> headers = new HashMap<>();
        if (c != null) {
            headers.put("User-Agent", c);
        }
        player.setDataSource(context, uri, headers);
    }
}
