// Stand-in for ExoPlayer's com.google.android.exoplayer2.AudioFocusManager: the player does not manage audio focus itself (its owner does), so it may always play when ready.
package com.google.android.exoplayer2;

public final class AudioFocusManager {

    private static final int PLAYER_COMMAND_PLAY_WHEN_READY = 1;

    public AudioFocusManager() {
    }

    /** Stops handling audio focus: the player passes no audio attributes, focus is left to its owner. */
    public void setAudioAttributes() {
    }

    /** The command for the player in the given state: play when ready, since focus belongs to the owner. */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        return PLAYER_COMMAND_PLAY_WHEN_READY;
    }
}
