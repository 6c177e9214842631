/*
 * Robolectric tests of the radio and podcast player screens, the home mini-player button and the
 * volume popup, all run against one real RadioService instance. setUp makes every MediaPlayer
 * source report a 60000 ms length and finish preparing 100 ms after it opens. It also registers
 * the service's binder for the media-browser bind, so the screens connect to this instance
 * in-process. Each test opens a screen through open, which taps a home section and then one of its
 * tiles. It then advances the main looper with idle, so playback state can come back through the
 * session before the assertions on button tags, texts and the service's player.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The radio and podcast player screens, the home mini-player button and the volume popup. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreensTest {
    private Application app;
    /**
     * The created service whose binder answers the bind. Tests read playerWrapper from it to check
     * the real playback position.
     */
    private RadioService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every stream plays for a minute, ready 100 ms after the player opens it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        // What the system does for a bound media browser: RadioService's binder answers the bind.
        Intent bind = new Intent("android.media.browse.MediaBrowserService").setClass(app, RadioService.class);
        // The service is only created, not started. onBind supplies the binder that the shadow
        // then hands to bindService.
        service = Robolectric.buildService(RadioService.class, bind).create().get();
        // After this, any bindService call for RadioService's component receives this binder, so
        // screens talk to this same service object.
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    @Test
    public void radioScreenPlaysTheChosenStationAndFollowsTheSession() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // open taps the first radio tile and checks that RadioPlayerActivity is what starts.
        RadioPlayerActivity radio = open(home, R.id.nav_radio, 0, RadioPlayerActivity.class);
        assertEquals("City FM", radio.nameView.getText().toString());
        AppTestSupport.idle(600);
        // Playing: the stop button pauses, and the stream status came back through the session.
        assertEquals(3, radio.playButton.getTag());
        assertEquals("Music and city news.", radio.descriptionView.getText().toString());
        assertTrue(radio.stopButton.isEnabled());
        // Progress is expected to be 100 once the stream has prepared.
        assertEquals(100, radio.progressBar.getProgress());

        radio.stopButton.performClick();
        AppTestSupport.idle(200);
        assertEquals(2, radio.playButton.getTag());
        // After the stop button, the status text shows the connecting string.
        assertEquals(app.getString(R.string.connecting), radio.statusView.getText().toString());
        // Behind live: the status text goes back to the live stream.
        radio.statusView.performClick();
        AppTestSupport.idle(300);
        assertEquals(3, radio.playButton.getTag());

        radio.playButton.performClick();
        AppTestSupport.idle(200);
        assertEquals(1, radio.playButton.getTag());
        assertFalse(radio.stopButton.isEnabled());
    }

    @Test
    public void radioThatNeverStartsTimesOutWithADialogThatClosesTheScreen() throws Exception {
        // A preparation delay of -1 replaces the setUp provider for this test, and the test
        // expects the radio to time out.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, -1));
        HomeActivity home = AppTestSupport.startHome();
        // Tile index 1 is the second station.
        RadioPlayerActivity radio = open(home, R.id.nav_radio, 1, RadioPlayerActivity.class);
        AppTestSupport.idle(300);
        assertEquals(6, radio.playButton.getTag());
        // idleFor moves the virtual clock 15 s ahead, which lets the timeout fire and show its
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        AppTestSupport.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.radio_timeout_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted, after which the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(radio.isFinishing());
    }

    @Test
    public void podcastScreenPlaysTheEpisodeSeeksAndMovesOnToTheNext() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        PodcastDetailActivity detail = open(home, R.id.nav_podcasts, 0, PodcastDetailActivity.class);
        RecyclerView episodes = detail.findViewById(R.id.podcast_detail_list);
        // Row index 1 is episode 2, matching the description checked below.
        episodes.getChildAt(1).performClick();
        Mp3PlayerActivity player = AppTestSupport.start(Mp3PlayerActivity.class, AppTestSupport.nextStartedActivity());
        // Idling 1300 ms covers the 100 ms preparation and at least one poll of position and
        // length from the service.
        AppTestSupport.idle(1300);
        // Playing, with the position and length of the episode polled from the service.
        assertEquals(3, player.playButton.getTag());
        assertEquals("Morning Talk, episode 2.", player.descriptionView.getText().toString());
        // The 60000 ms length from setUp shows as 01:00.
        assertEquals("01:00", player.totalTimeView.getText().toString());

        player.findViewById(R.id.mp3_forward_30).performClick();
        AppTestSupport.idle(1100);
        assertTrue(service.playerWrapper.player.getCurrentPosition() >= 30000);
        // The player's position is at least 30000 ms after the skip, and about another second of
        // playback during the idle makes the display read 00:31.
        assertEquals("00:31", player.elapsedTimeView.getText().toString());
        // Letting go of the seek bar seeks to that share of the episode.
        SeekBar seekBar = player.seekBar;
        // The test expects progress 75 to land at 45000 ms of the 60000 ms episode, which is 75
        // percent.
        seekBar.setProgress(75);
        // Setting progress in code does not call onStopTrackingTouch, so the test calls the
        // listener itself, as letting go of the thumb would.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        AppTestSupport.idle(100);
        // The 500 ms tolerance allows for playback during the 100 ms idle.
        assertEquals(45000, service.playerWrapper.player.getCurrentPosition(), 500);

        player.playButton.performClick();
        AppTestSupport.idle(100);
        assertEquals(2, player.playButton.getTag());
        player.playButton.performClick();
        AppTestSupport.idle(100);
        assertEquals(3, player.playButton.getTag());

        // At the end the service goes on with episode 3, and the screen shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        AppTestSupport.idle(500);
        assertEquals("Morning Talk, episode 3.", player.descriptionView.getText().toString());
        // currentPlayable is cast to Podcast. Its code names episode 3.
        assertEquals("morning-talk-ep3", ((Podcast) PodcastManager.getInstance().currentPlayable).getCode());
    }

    @Test
    public void homeButtonShowsPlaybackAndStopsOrRestartsIt() throws Exception {
        // Home is built as a controller from the splash screen's intent, rather than through
        // startHome, so the test can step it through pause, stop, restart and resume.
        AppTestSupport.installProviders();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        ActivityController<HomeActivity> started = Robolectric.buildActivity(HomeActivity.class, AppTestSupport.nextStartedActivity()).setup();
        HomeActivity home = started.get();
        // There is no player button while nothing has played.
        assertNull(home.findViewById(R.id.player_button));
        open(home, R.id.nav_radio, 0, RadioPlayerActivity.class);
        // Home is stopped while the radio screen runs. Idling 600 ms lets playback begin.
        started.pause().stop();
        AppTestSupport.idle(600);
        // Back on the home screen: it finds the session playing.
        started.restart().resume();
        AppTestSupport.idle(200);
        View button = home.findViewById(R.id.player_button);
        assertNotNull(button);
        assertEquals(R.drawable.ic_player_playing, iconOf(button));

        button.performClick();
        AppTestSupport.idle(200);
        // The button is looked up again after the click instead of reusing the earlier reference.
        button = home.findViewById(R.id.player_button);
        assertEquals(R.drawable.ic_player_idle, iconOf(button));
        button.performClick();
        AppTestSupport.idle(600);
        assertEquals(R.drawable.ic_player_playing, iconOf(home.findViewById(R.id.player_button)));
    }

    @Test
    public void volumePopupSetsTheMusicVolumeFromItsSliderThenCloses() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        RadioPlayerActivity radio = open(home, R.id.nav_radio, 0, RadioPlayerActivity.class);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The share_button view opens the volume popup on this screen.
        radio.findViewById(R.id.share_button).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Slider slider = popup.getContentView().findViewById(R.id.volume_slider);

        // Dragging the slider to its end sets the loudest music volume.
        AppTestSupport.idle(100);
        // An ACTION_DOWN at x equal to the slider's width presses its right end. The test expects
        // that to set the stream to its maximum at once.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), 10, 0));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // After about 4 s with no further touch, the popup is expected to have closed itself.
        AppTestSupport.idle(4100);
        assertFalse(popup.isShowing());
    }

    /**
     * Returns the resource id that the icon's drawable was inflated from, so tests compare icons
     * by id rather than by drawable object.
     */
    private static int iconOf(View button) {
        return shadowOf(((ImageView) button.findViewById(R.id.player_button_icon)).getDrawable()).getCreatedFromResId();
    }

    /** Opens a home section and taps the tile at index; returns the screen the tap started. */
    private static <T extends android.app.Activity> T open(HomeActivity home, int section, int index, Class<T> type)
            throws Exception {
        // Taps the section's navigation item and idles 100 ms so its tile list is shown before a
        // child is taken from it.
        home.findViewById(section).performClick();
        AppTestSupport.idle(100);
        RecyclerView tiles = home.findViewById(R.id.red_app_list_view);
        tiles.getChildAt(index).performClick();
        Intent next = AppTestSupport.nextStartedActivity();
        // Checks the started screen's class before starting it, so a wrong tile fails here rather
        // than with a later cast or missing view.
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = AppTestSupport.start(type, next);
        AppTestSupport.idle(300);
        return screen;
    }
}
