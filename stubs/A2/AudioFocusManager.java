// Stand-in for ExoPlayer AudioFocusManager (R8 name A2.e_2): the player does not manage audio focus itself (its owner does), so it may always play when ready.
package A2;

public final class AudioFocusManager {

    /** PLAYER_COMMAND_PLAY_WHEN_READY. */
    private static final int PLAY_WHEN_READY = 1;

    public AudioFocusManager() {
    }

    /** Stops handling audio focus (setAudioAttributes(null)); focus is left to the player's owner. */
    public void setAudioAttributes() {
    }

    /** The command for the player in the given state: play when ready, since focus belongs to the owner. */
    public int updateAudioFocus(int playbackState, boolean playWhenReady) {
        return PLAY_WHEN_READY;
    }
}
