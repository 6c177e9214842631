/*
 * Player screen for the podcast held as PodcastManager's current playable. loadPodcast fills in
 * the image and title, then sets buffering or error depending on whether a stream URL exists.
 * setState maps PlaybackStateCompat states onto the play and stop buttons, the loading bar, the
 * description and the seek area. While playing, progressUpdater is posted on handler, and every
 * other state removes it. A MediaBrowser for RadioService connects in onStart and disconnects in
 * onStop. formatTime renders a second count and stores it as the view's tag.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.view.View;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import tasks.HandlerTask;

import java.util.Locale;

import app.ui.BaseImageActivity;
import app.ui.MediaControllerCallback;
import app.ui.MediaSessionConnectTask;
import app.ui.PlayerControlClickListener;
import app.ui.SeekBarChangeListener;

import androidx.core.content.ContextCompat;

public class Mp3PlayerActivity extends BaseImageActivity {

    public ImageButton playButton;
    public TextView titleView;
    public TextView descriptionView;
    public ImageButton stopButton;
    public ProgressBar loadingBar;
    public RelativeLayout seekContainer;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public TextView elapsedTimeView;
    public MediaBrowserCompat mediaBrowser;
    public Podcast podcast;
    /**
     * This stays true until the first STATE_PLAYING, and it decides which buffering message is
     * shown.
     */
    public boolean isFirstLoad = true;
    public int seekProgress;

    /**
     * Only progressUpdater is posted on this handler, so stopProgressUpdates can cancel it with
     * removeCallbacks.
     */
    public final Handler handler = new Handler();

    public final HandlerTask progressUpdater = new HandlerTask(this, 4);
    public final MediaControllerCallback sessionCallback = new MediaControllerCallback(this, 1);
    public final MediaSessionConnectTask connectionCallback = new MediaSessionConnectTask(this, 1);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mp3_player);
        ((ImageButton) findViewById(R.id.mp3_volume)).setOnClickListener(new PlayerControlClickListener(this, 0));
        getSupportActionBar().setTitle(R.string.title_podcast_player);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled();
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, RadioService.class), connectionCallback);
        imageView = findViewById(R.id.mp3_image);
        titleView = findViewById(R.id.mp3_title);
        descriptionView = findViewById(R.id.mp3_description);
        playButton = findViewById(R.id.mp3_play);
        playButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        stopButton = findViewById(R.id.mp3_stop);
        stopButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        loadingBar = findViewById(R.id.mp3_loading);
        seekContainer = findViewById(R.id.mp3_seek_container);
        seekContainer.setVisibility(View.INVISIBLE);
        ((SeekBar) findViewById(R.id.mp3_seek_background)).getThumb().mutate().setAlpha(0);
        seekBar = findViewById(R.id.mp3_seek_bar);
        totalTimeView = findViewById(R.id.mp3_total_time);
        // The tag starts at 0 seconds as a Long, the same type formatTime writes.
        totalTimeView.setTag(Long.valueOf(0L));
        elapsedTimeView = findViewById(R.id.mp3_elapsed_time);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        findViewById(R.id.mp3_forward_30).setOnClickListener(new PlayerControlClickListener(this, 3));
        findViewById(R.id.mp3_rewind_30).setOnClickListener(new PlayerControlClickListener(this, 4));
        // If there is no current playable, loadPodcast calls finish(), but the rest of onCreate
        // still runs.
        loadPodcast();
        // HandlerTask with code 5 runs 3 seconds after creation, on its own Handler.
        new Handler().postDelayed(new HandlerTask(this, 5), 3000L);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Playable currentPodcast = (Playable) PodcastManager.getInstance().currentPlayable;
        // Compares references, so the screen reloads if the manager switched to another podcast
        // while this screen was stopped.
        if (podcast != currentPodcast) {
            loadPodcast();
        }
        mediaBrowser.connect();
    }

    @Override
    public final void onStop() {
        // The pending progress update is removed before disconnecting, so none runs after the
        // screen stops.
        stopProgressUpdates();
        if (MediaControllerCompat.getMediaController(this) != null) {
            MediaControllerCompat.getMediaController(this).unregisterCallback(sessionCallback);
        }
        mediaBrowser.disconnect();
        super.onStop();
    }

    public final void setState(int newState) {
        // PAUSED, PLAYING, BUFFERING and ERROR each have their own layout. Every other state falls
        // to the default branch. Each button tag holds the state it was last set for.
        switch (newState) {
            case PlaybackStateCompat.STATE_PAUSED:
                loadingBar.setVisibility(View.INVISIBLE);
                seekContainer.setVisibility(View.VISIBLE);
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setTag(PlaybackStateCompat.STATE_PAUSED);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_stop_active);
                break;

            case PlaybackStateCompat.STATE_PLAYING:
                // Cleared here, so any later buffering shows the "buffering again" text.
                isFirstLoad = false;
                loadingBar.setVisibility(View.INVISIBLE);
                seekContainer.setVisibility(View.VISIBLE);
                descriptionView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                descriptionView.setText(podcast.getDescription());
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_pause);
                playButton.setTag(PlaybackStateCompat.STATE_PLAYING);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_stop_active);
                // Any pending updater is removed before reposting, so at most one progress update
                // is queued. The first one runs 1 second later.
                stopProgressUpdates();
                handler.postDelayed(progressUpdater, 1000L);
                // Math.random() is in [0, 1), so about half of the moves into PLAYING show the
                // rate prompt.
                if (Math.random() > 0.5) {
                    showRateUsPrompt();
                }
                break;

            case PlaybackStateCompat.STATE_BUFFERING:
                loadingBar.setIndeterminate(true);
                loadingBar.setVisibility(View.VISIBLE);
                descriptionView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
                if (isFirstLoad) {
                    descriptionView.setText(R.string.podcast_buffering);
                } else {
                    descriptionView.setText(R.string.podcast_buffering_again);
                }
                playButton.setEnabled(false);
                playButton.setImageResource(R.drawable.ic_play_buffering);
                playButton.setTag(PlaybackStateCompat.STATE_BUFFERING);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_stop_active);
                stopProgressUpdates();
                break;

            case PlaybackStateCompat.STATE_ERROR:
                loadingBar.setIndeterminate(false);
                loadingBar.setVisibility(View.VISIBLE);
                seekContainer.setVisibility(View.INVISIBLE);
                descriptionView.setTextColor(ContextCompat.getColor(this, R.color.podcast_error_text));
                descriptionView.setText(R.string.podcast_stream_error);
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setTag(PlaybackStateCompat.STATE_ERROR);
                // After an error only play stays enabled; stop is greyed out.
                stopButton.setEnabled(false);
                stopButton.setImageResource(R.drawable.ic_stop);
                stopProgressUpdates();
                break;

            default:
                // The default branch leaves seekContainer's visibility and loadingBar's visibility
                // unchanged, and disables stop.
                loadingBar.setIndeterminate(false);
                descriptionView.setText(podcast.getDescription());
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setTag(newState);
                stopButton.setEnabled(false);
                stopButton.setImageResource(R.drawable.ic_stop);
                stopProgressUpdates();
                break;
        }
    }

    public final void loadPodcast() {
        Playable current = (Playable) PodcastManager.getInstance().currentPlayable;
        // With no current playable the screen closes, and podcast keeps its previous value.
        if (current == null) {
            finish();
            return;
        }
        // The current playable must be a Podcast, or this cast throws.
        podcast = (Podcast) current;
        // Any exception from the image load is swallowed, so the title and state are still set.
        try {
            Glide.getRetriever(this).get(this).load(podcast.getImageURL()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).build()).into(imageView);
        } catch (Exception ignored) {

        }
        titleView.setText(podcast.getName());
        // An empty or missing stream URL is an error; otherwise playback starts buffering.
        if (TextUtils.isEmpty(podcast.getStreamURL())) {
            setState(PlaybackStateCompat.STATE_ERROR);
        } else {
            setState(PlaybackStateCompat.STATE_BUFFERING);
        }
    }

    public final void stopProgressUpdates() {
        handler.removeCallbacks(progressUpdater);
    }

    /**
     * Values of 0 or below show "--:--" and leave the tag unchanged. For example, 3725 becomes 1
     * h, 2 min and 5 s, shown as "01:02:05", while 125 shows "02:05".
     */
    public static void formatTime(TextView textView, long seconds) {
        if (seconds <= 0L) {
            textView.setText("--:--");
            return;
        }

        int sec = (int) (seconds % 60L);
        // The cast applies to the remainder before dividing, so 3725 % 3600 = 125 and 125 / 60 = 2
        // minutes.
        int min = (int) (seconds % 3600L) / 60;
        int hrs = (int) (seconds / 3600L);

        String timeString;

        if (hrs > 0) {
            timeString = String.format(Locale.US, "%02d:%02d:%02d", hrs, min, sec);
        } else {
            timeString = String.format(Locale.US, "%02d:%02d", min, sec);
        }
        textView.setText(timeString);
        textView.setTag(seconds);
    }
}
