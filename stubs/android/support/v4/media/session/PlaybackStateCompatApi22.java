// Stand-in for media-compat PlaybackStateCompat.Api22Impl: the framework PlaybackState call of API 22 (extras).
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class PlaybackStateCompatApi22 {

    private PlaybackStateCompatApi22() {
    }

    public static void setExtras(PlaybackState.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
