// Stand-in for ExoPlayer DataSource.Factory (R8 name v3.l): opens a URI as the data source of a MediaPlayer.
package v3;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public interface l {

    /** Sets the URI as the player's data source. */
    void open(Context context, MediaPlayer player, Uri uri) throws IOException;
}
