// Stand-in for media-compat's outlined framework PlaybackState helper of API 22 (R8 name A_2).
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
