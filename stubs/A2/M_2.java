// Stand-in for ExoPlayer ExoPlayerImpl (R8 name A2.M_2): plays one media source through android.media.MediaPlayer and reports state, position, buffering and errors to its listeners.
package A2;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;
import com.google.android.exoplayer2.util.SystemMessage;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public final class M_2 {

    private static final long TIME_UNSET = -9223372036854775807L;
    /** The internal player's message that opens and prepares the source. */
    private static final int MSG_PREPARE = 0;

    /** The track selector, which keeps the audio attributes. */
    public final TrackSelector A = new TrackSelector();
    /** The internal player; its handler z runs the prepare. */
    public final InternalPlayer D;
    /** The listeners. */
    public final ListenerSet E = new ListenerSet();
    /** A period to fill from the timeline. */
    public final V0_2 G = new V0_2();
    /** The audio focus manager. */
    public final e_2 Q = new e_2();
    /** Operations sent to the internal player and not done yet. */
    public int V;
    /** A window to fill from the timeline. */
    public final W0_2 b = new W0_2();
    /** The audio attributes. */
    public AudioAttributes j0;
    /** Whether the player was released. */
    public boolean o0;
    /** The playback info: timeline, state, error, buffered position. */
    public G0_2 q0 = new G0_2(X0_2.EMPTY, 1, null, 0L);
    /** The position in ms while the timeline is empty. */
    public long s0;

    private final Context context;
    private final Looper looper;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private MediaSource source;
    private boolean playWhenReady;
    private boolean prepared;
    private int repeatMode;
    private long pendingPositionMs = TIME_UNSET;

    public M_2(u_2 builder) {
        context = builder.context;
        looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        D = new InternalPlayer(new SystemHandlerWrapper(new Handler(looper, message -> {
            if (message.what == MSG_PREPARE) {
                openSource();
            }
            return true;
        })));
        mediaPlayer.setOnPreparedListener(player -> onPrepared());
        mediaPlayer.setOnCompletionListener(player -> onCompletion());
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            onError(what, extra);
            return true;
        });
        mediaPlayer.setOnInfoListener((player, what, extra) -> {
            onInfo(what);
            return false;
        });
        mediaPlayer.setOnBufferingUpdateListener((player, percent) -> onBufferingUpdate(percent));
    }

    /** Releases the player; no listener hears from it afterwards. */
    public void C() {
        if (o0) {
            return;
        }
        o0 = true;
        D.z.handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        prepared = false;
        E.release();
        q0 = q0.f(1);
    }

    /** Removes a listener. */
    public void D(J0_2 listener) {
        E.remove(listener);
    }

    /** Sends a message to a renderer: the audio renderer (1) takes new audio attributes (3). */
    public void E(int trackType, int messageType, Object payload) {
        if (trackType == 1 && messageType == 3 && !o0) {
            mediaPlayer.setAudioAttributes(((AudioAttributes) payload).platform());
        }
    }

    /** Sets the media source to play; resetPosition drops a position sought before. */
    public void F(List<MediaSource> sources, boolean resetPosition) {
        Q();
        source = sources.isEmpty() ? null : sources.get(0);
        if (resetPosition) {
            pendingPositionMs = TIME_UNSET;
        }
        q0 = q0.withTimeline(source == null ? X0_2.EMPTY : new X0_2(source, TIME_UNSET));
        if (q0.e != 1 && !o0) {
            mediaPlayer.reset();
            prepared = false;
            startPreparing();
        }
    }

    /** Sets whether to play as soon as the player is ready. */
    public void G(boolean playWhenReady) {
        Q();
        int command = Q.d(q0.e, playWhenReady);
        N(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
    }

    /** Sets the repeat mode: 0 off, 1 repeat the item, 2 repeat all. */
    public void H(int repeatMode) {
        Q();
        this.repeatMode = repeatMode;
        if (!o0) {
            mediaPlayer.setLooping(repeatMode != 0);
        }
    }

    /** Prepares the player when it is idle. */
    public void J() {
        Q();
        int command = Q.d(2, playWhenReady);
        N(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
        if (q0.e != 1 || o0) {
            return;
        }
        startPreparing();
    }

    /** Stops playback; the player goes idle and keeps its source and position. */
    public void K() {
        Q();
        if (o0) {
            return;
        }
        D.z.handler.removeMessages(MSG_PREPARE);
        V = 0;
        if (prepared && v() != TIME_UNSET) {
            pendingPositionMs = mediaPlayer.getCurrentPosition();
        }
        mediaPlayer.reset();
        prepared = false;
        O(q0.e(null).f(1).withBufferedPosition(0L), 0, 1, false, 5, TIME_UNSET, -1);
    }

    /** Applies play-when-ready as allowed by the audio focus command (-1 do not play, 0 wait, 1 play). */
    public void N(int playerCommand, int reason, boolean playWhenReady) {
        boolean value = playWhenReady && playerCommand != -1;
        boolean changed = value != this.playWhenReady;
        this.playWhenReady = value;
        if (!o0 && prepared && q0.e == 3) {
            boolean play = value && playerCommand == 1;
            if (play && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!play && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        if (changed) {
            int state = q0.e;
            E.queueEvent(5, (J0_2 listener) -> listener.A(state, value));
            E.flushEvents();
        }
    }

    /** Takes new playback info and tells the listeners what changed. */
    public void O(G0_2 newPlaybackInfo, int operationAcks, int discontinuityReason, boolean seekProcessed,
            int timelineChangeReason, long discontinuityWindowStartPositionUs, int mediaItemTransitionReason) {
        G0_2 old = q0;
        q0 = newPlaybackInfo;
        F0_2 error = newPlaybackInfo.error;
        if (error != null && error != old.error) {
            E.queueEvent(10, (J0_2 listener) -> listener.f(error));
            E.queueEvent(10, (J0_2 listener) -> listener.q(error));
        }
        if (newPlaybackInfo.e != old.e) {
            int state = newPlaybackInfo.e;
            boolean value = playWhenReady;
            E.queueEvent(-1, (J0_2 listener) -> listener.A(state, value));
            E.queueEvent(4, (J0_2 listener) -> listener.a(state));
        }
        E.flushEvents();
    }

    /** Checks that the player is used on the thread it was built on. */
    public void Q() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    /** Seeks to a position in ms; -9223372036854775807 seeks to the default position (the live edge of a live stream). */
    public void j(int mediaItemIndex, long positionMs) {
        Q();
        if (o0) {
            return;
        }
        if (positionMs == TIME_UNSET) {
            if (prepared && v() == TIME_UNSET) {
                mediaPlayer.reset();
                prepared = false;
                pendingPositionMs = TIME_UNSET;
                startPreparing();
                return;
            }
            positionMs = 0L;
        }
        if (!prepared) {
            pendingPositionMs = positionMs;
            return;
        }
        mediaPlayer.seekTo((int) positionMs);
        if (q0.e == 4) {
            if (playWhenReady) {
                mediaPlayer.start();
            }
            O(q0.f(3), 0, 1, true, 5, TIME_UNSET, -1);
        }
    }

    /** The current position in ms. */
    public long n(G0_2 playbackInfo) {
        return r();
    }

    /** The index of the current media item; the player holds one. */
    public int q() {
        return 0;
    }

    /** The current position in ms. */
    public long r() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return pendingPositionMs == TIME_UNSET ? 0L : pendingPositionMs;
    }

    /** The duration in ms, or -9223372036854775807 when unknown (a live stream, or not prepared). */
    public long v() {
        if (!prepared) {
            return TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration > 0 ? duration : TIME_UNSET;
    }

    /** Whether the player plays as soon as it is ready. */
    public boolean w() {
        return playWhenReady;
    }

    /** The playback state: 1 idle, 2 buffering, 3 ready, 4 ended. */
    public int x() {
        return q0.e;
    }

    /** Whether the player is playing. */
    public boolean z() {
        return q0.e == 3 && playWhenReady;
    }

    private void startPreparing() {
        G0_2 info = q0.e(null);
        info = info.f(info.a.p() ? 4 : 2);
        V++;
        SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
        message.message = D.z.handler.obtainMessage(MSG_PREPARE);
        message.sendToTarget();
        O(info, 1, 1, false, 5, TIME_UNSET, -1);
    }

    private void openSource() {
        if (V > 0) {
            V--;
        }
        if (o0 || source == null) {
            return;
        }
        try {
            mediaPlayer.reset();
            if (A.audioAttributes != null) {
                mediaPlayer.setAudioAttributes(A.audioAttributes.platform());
            }
            source.open(context, mediaPlayer);
            mediaPlayer.setLooping(repeatMode != 0);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            fail(new q_2(0, e));
        } catch (IllegalArgumentException | SecurityException e) {
            fail(new q_2(0, new IOException(e)));
        } catch (IllegalStateException e) {
            fail(new q_2(2, e));
        }
    }

    private void onPrepared() {
        if (o0) {
            return;
        }
        prepared = true;
        if (pendingPositionMs != TIME_UNSET) {
            mediaPlayer.seekTo((int) pendingPositionMs);
            pendingPositionMs = TIME_UNSET;
        }
        long durationMs = v();
        q0 = q0.withTimeline(new X0_2(source, durationMs == TIME_UNSET ? TIME_UNSET : durationMs * 1000L));
        if (playWhenReady) {
            mediaPlayer.start();
        }
        O(q0.f(3), 0, 1, false, 5, TIME_UNSET, -1);
    }

    private void onCompletion() {
        if (o0 || !prepared) {
            return;
        }
        O(q0.f(4), 0, 1, false, 5, TIME_UNSET, -1);
    }

    private void onError(int what, int extra) {
        if (o0) {
            return;
        }
        prepared = false;
        mediaPlayer.reset();
        fail(new q_2(0, new IOException("MediaPlayer error " + what + " (" + extra + ")")));
    }

    private void fail(q_2 error) {
        O(q0.e(error).f(1), 0, 1, false, 5, TIME_UNSET, -1);
    }

    private void onInfo(int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && q0.e == 3) {
            O(q0.f(2), 0, 1, false, 5, TIME_UNSET, -1);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && q0.e == 2 && prepared) {
            O(q0.f(3), 0, 1, false, 5, TIME_UNSET, -1);
        }
    }

    private void onBufferingUpdate(int percent) {
        long durationMs = v();
        long bufferedMs = durationMs == TIME_UNSET ? r() : durationMs * percent / 100L;
        q0 = q0.withBufferedPosition(bufferedMs * 1000L);
    }

    /** The track selector: keeps the audio attributes the player opens its sources with. */
    public static final class TrackSelector {

        AudioAttributes audioAttributes;

        /** Sets the audio attributes. */
        public void b(AudioAttributes audioAttributes) {
            this.audioAttributes = audioAttributes;
        }
    }

    /** The internal player: its handler z runs the prepare message. */
    public static final class InternalPlayer {

        public final SystemHandlerWrapper z;

        InternalPlayer(SystemHandlerWrapper handler) {
            this.z = handler;
        }
    }
}
