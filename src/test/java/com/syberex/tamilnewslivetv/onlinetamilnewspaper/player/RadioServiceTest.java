/*
 * Exercises RadioService through a MediaControllerCompat bound to the service's own session,
 * through intents replayed into onStartCommand (notification actions and media buttons), and
 * through the audio-focus listener it registered. Every test picks what to play by setting
 * PodcastManager's shared currentPlayable before calling play, so that singleton is the hand-off
 * between test and service. ShadowMediaPlayer's media-info provider decides whether each open
 * succeeds, and the main looper's clock is advanced to reach timed behaviour such as the periodic
 * position save and the stop after a long pause. The numbers in the state checks are the
 * media-session playback state codes.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;

import com.sun.net.httpserver.HttpServer;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.preference.PreferenceManager;

/** The playback service as its media session's controllers, the notification and the system use it. */
@RunWith(RobolectricTestRunner.class)
public class RadioServiceTest {
    private Application app;
    private ServiceController<RadioService> started;
    private RadioService service;
    private MediaControllerCompat controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every source is reported as a 60-second track that takes 100 ms to prepare, so by
        // default every open succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        started = Robolectric.buildService(RadioService.class).create();
        service = started.get();
        // The controller works on the service's session, so transport calls go through the same
        // session callback an outside app would reach.
        controller = new MediaControllerCompat(app, service.mSession);
    }

    @Test
    public void playsTheCurrentRadioInTheForegroundUntilTheNotificationClosesIt() throws Exception {
        // The service plays whatever PodcastManager's currentPlayable holds when play arrives, so
        // it has to be set before the call.
        PodcastManager.getInstance().currentPlayable = radio("file:///tmp/city.mp3");
        controller.getTransportControls().mControlsFwk.play();
        AppTestSupport.idle(300);
        assertEquals(3, controller.getPlaybackState().mState);
        // Starting playback also starts the service itself, so it is no longer tied only to its
        // creation.
        assertEquals(RadioService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(102, shadowOf(service).getLastForegroundNotificationId());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("com.syberex.tamilnewslivetv.channel_media_playback", shown.getChannelId());
        assertEquals("Stop", shown.actions[0].title.toString());
        assertEquals("Close", shown.actions[1].title.toString());

        // Close: the service's own stop command ends playback, the session and the service.
        Intent close = shadowOf(shown.actions[1].actionIntent).getSavedIntent();
        started.withIntent(close).startCommand(0, 2);
        assertEquals(0, controller.getPlaybackState().mState);
        // Stopping releases the player: the wrapper's player becomes null.
        assertNull(service.playerWrapper.player);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void mediaButtonsAndAudioFocusPauseAndResumeAndALongPauseStopsTheService() throws Exception {
        PodcastManager.getInstance().currentPlayable = radio("file:///tmp/city.mp3");
        controller.getTransportControls().mControlsFwk.play();
        AppTestSupport.idle(300);
        // Each press is a media-button intent carrying a key-down event, delivered through
        // onStartCommand; PLAY_PAUSE toggles between pausing and resuming.
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(2, controller.getPlaybackState().mState);
        // When paused, the notification's first action switches from "Stop" to "Play".
        assertEquals("Play", shadowOf(service).getLastForegroundNotification().actions[0].title.toString());
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertEquals(3, controller.getPlaybackState().mState);

        // A call takes the audio focus for a while: playback pauses, and comes back with the focus.
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The listener is the one in the latest focus request, which the service made when
        // playback started.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        AppTestSupport.idle(100);
        assertEquals(2, controller.getPlaybackState().mState);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        AppTestSupport.idle(100);
        assertEquals(3, controller.getPlaybackState().mState);

        mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        // Advancing the clock by 149 s and then 2 s more shows that the service stops itself only
        // after somewhere between 149 and 151 s of being paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(149));
        assertTrue(!shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aFailedStreamIsRetriedOnceThenReportedAsAnError() throws Exception {
        AtomicInteger opened = new AtomicInteger();
        // The first open fails and the retry plays; from then on every open fails.
        ShadowMediaPlayer.setMediaInfoProvider(source -> opened.incrementAndGet() == 2 ? new ShadowMediaPlayer.MediaInfo(60000, 100) : null);
        PodcastManager.getInstance().currentPlayable = radio("http://127.0.0.1:1/live");
        controller.getTransportControls().mControlsFwk.play();
        AppTestSupport.idle(900);
        // Two opens: the failed first attempt and the one retry that played.
        assertEquals(2, opened.get());
        assertEquals(3, controller.getPlaybackState().mState);

        PodcastManager.getInstance().currentPlayable = radio("http://127.0.0.1:1/other");
        controller.getTransportControls().mControlsFwk.play();
        AppTestSupport.idle(900);
        // This start failed, its one retry failed too: the error is shown and the player let go.
        assertEquals(4, opened.get());
        // The second stream ends in the error state after opens 3 and 4 have both failed, so a
        // retry happens only once per start.
        assertEquals(7, controller.getPlaybackState().mState);
        assertNull(service.playerWrapper.player);
    }

    @Test
    public void aResumablePodcastIsCachedAndResumesWhereItWasLeft() throws Exception {
        // The path is relative, so the tests must run from the module directory that holds
        // stubs/media.
        byte[] tone = Files.readAllBytes(Paths.get("stubs/media/tone.wav"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ep1.wav", exchange -> {
            exchange.sendResponseHeaders(200, tone.length);
            exchange.getResponseBody().write(tone);
            exchange.close();
        });
        server.start();
        try {
            Podcast episode = new Podcast();
            episode.setCode("talk-ep1");
            episode.setDisableCache("");
            episode.setStreamURL("http://127.0.0.1:" + server.getAddress().getPort() + "/ep1.wav");
            PodcastManager.getInstance().currentPlayable = episode;
            controller.getTransportControls().mControlsFwk.play();
            AppTestSupport.idle(300);
            assertEquals(3, controller.getPlaybackState().mState);
            // The position is saved every 5 s while playing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            String saved = PreferenceManager.getDefaultSharedPreferences(app).getString("key_podcast_position", "");
            assertTrue(saved, saved.contains("\"talk-ep1\":1"));
            File cached = new File(app.getCacheDir(), "podcasts/talk-ep1");
            // The cache file may appear after playback has started, so this polls up to 100 times
            // at 20 ms before checking that the whole tone was stored.
            for (int i = 0; i < 100 && !cached.isFile(); i++) AppTestSupport.idle(20);
            assertEquals(tone.length, cached.length());

            controller.getTransportControls().mControlsFwk.stop();
            AppTestSupport.idle(100);
            // Clearing the resume position on the episode means the position checked below must
            // come from what the service saved, not from the model.
            episode.setResumePositionInSec(0);
            controller.getTransportControls().mControlsFwk.play();
            AppTestSupport.idle(300);
            // The position is expected at the 10-second save, within 2,000 ms.
            assertEquals(10000, service.playerWrapper.player.getCurrentPosition(), 2000);
        } finally {
            server.stop(0);
        }
    }

    private void mediaButton(int key) throws InterruptedException {
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        // Start id 3 keeps these media-button commands apart from the initial start and the Close
        // command.
        started.withIntent(press).startCommand(0, 3);
        AppTestSupport.idle(100);
    }

    /**
     * Every radio has the same code and name, so only the stream URL differs between tests.
     */
    private static Radio radio(String stream) {
        Radio radio = new Radio();
        radio.setCode("city-fm");
        radio.setName("City FM");
        radio.setStreamURL(stream);
        return radio;
    }
}
