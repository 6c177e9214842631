// Stand-in for media-compat PlaybackStateCompat.Api21Impl: the framework PlaybackState calls a playback state is built with.
package android.support.v4.media.session;

import android.media.session.PlaybackState;
import android.os.Bundle;

public final class PlaybackStateCompatApi21 {

    private PlaybackStateCompatApi21() {
    }

    public static void addCustomAction(PlaybackState.Builder builder, PlaybackState.CustomAction action) {
        builder.addCustomAction(action);
    }

    public static PlaybackState.CustomAction build(PlaybackState.CustomAction.Builder builder) {
        return builder.build();
    }

    public static PlaybackState build(PlaybackState.Builder builder) {
        return builder.build();
    }

    public static PlaybackState.Builder createBuilder() {
        return new PlaybackState.Builder();
    }

    public static PlaybackState.CustomAction.Builder createCustomActionBuilder(String action, CharSequence name, int icon) {
        return new PlaybackState.CustomAction.Builder(action, name, icon);
    }

    public static void setActions(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }

    public static void setActiveQueueItemId(PlaybackState.Builder builder, long activeItemId) {
        builder.setActiveQueueItemId(activeItemId);
    }

    public static void setBufferedPosition(PlaybackState.Builder builder, long bufferedPosition) {
        builder.setBufferedPosition(bufferedPosition);
    }

    public static void setErrorMessage(PlaybackState.Builder builder, CharSequence errorMessage) {
        builder.setErrorMessage(errorMessage);
    }

    public static void setExtras(PlaybackState.CustomAction.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setState(PlaybackState.Builder builder, int state, long position, float speed, long updateTime) {
        builder.setState(state, position, speed, updateTime);
    }
}
