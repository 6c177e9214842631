/*
 * Shows the podcast manager's current playable as a live radio screen and keeps its image, name,
 * description, buttons, progress bar and status view in step with playback state codes. onCreate
 * binds the views and calls loadRadio, which either finishes the activity or sets an initial
 * buffering or error look through applyState. onStart reloads when the current playable has
 * changed and then connects the media browser to RadioService. onStop unregisters the controller
 * callback and disconnects, so the connection lives only between start and stop. applyState,
 * startBlinking and resetStatus share blinkAnimator for the blinking status text.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.BaseImageActivity;
import app.ui.MediaControllerCallback;
import app.ui.MediaSessionConnectTask;
import app.ui.RadioPlayerClickListener;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.bumptech.glide.Glide;

import callbacks.BlinkUpdateListener;
import tasks.HandlerTask;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;

public class RadioPlayerActivity extends BaseImageActivity {
    /**
     * Unregistered from the activity's media controller in onStop.
     */
    public final MediaControllerCallback mediaCallback = new MediaControllerCallback(this,2);
    /**
     * Passed to the MediaBrowserCompat in onCreate as its connection callback.
     */
    public final MediaSessionConnectTask serviceConnection = new MediaSessionConnectTask(this,3);
    /**
     * Set only by loadRadio; onStart compares it by reference with the current playable to decide
     * whether to reload.
     */
    public Radio radio;
    public MediaBrowserCompat mediaBrowser;
    public TextView nameView;
    public TextView descriptionView;
    public ImageButton playButton;
    public ImageButton stopButton;
    public ProgressBar progressBar;
    public TextView statusLabel;
    public TextView statusView;

    /**
     * Stays null until startBlinking first runs, which only happens for the paused state;
     * resetStatus ends it when present.
     */
    public ValueAnimator blinkAnimator;

    /**
     * Stops any blinking and shows the unknown status in the error colour. While the status view
     * is not visible it returns at once, so the view keeps its earlier text and colour.
     */
    public final void resetStatus() {
        if (statusView.getVisibility() != View.VISIBLE) return;
        if (blinkAnimator != null) blinkAnimator.end();
        // The colour is set after end() so it overrides whatever colour the animator left behind.
        statusView.setTextColor(ContextCompat.getColor(this,R.color.errorColor));
        statusView.setText(R.string.status_unknown);

    }

    /**
     * With no current playable the activity finishes and returns without touching any view.
     * Otherwise the image is loaded with Glide using automatic disk caching, the name is shown and
     * an initial state is chosen.
     */
    public final void loadRadio() {
        Playable current = (Playable) PodcastManager.getInstance().currentPlayable;
        if (current == null) {
            finish();
            return;
        }
        radio = (Radio) current;
        Glide.getRetriever(this).get(this).load(radio.getImageURL()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).build()).into(imageView);
        nameView.setText(radio.getName());
        // A null or empty stream URL shows the stream error state. Any other URL starts in the
        // buffering state.
        if (TextUtils.isEmpty(radio.getStreamURL()))
            applyState(PlaybackStateCompat.STATE_ERROR);
        else applyState(PlaybackStateCompat.STATE_BUFFERING);
    }

    /**
     * The views must be bound before loadRadio, because loadRadio writes the image and name and
     * applyState touches the buttons, progress bar and labels.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio_player);

        getSupportActionBar().setTitle(R.string.action_live);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled();
        // The browser is only built here; connect and disconnect in onStart and onStop reuse this
        // one instance.
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, RadioService.class), serviceConnection);

        imageView = findViewById(R.id.player_image);
        nameView = findViewById(R.id.player_header);
        descriptionView = findViewById(R.id.player_description);
        playButton = findViewById(R.id.player_play);
        playButton.setOnClickListener(new RadioPlayerClickListener(this,1));
        stopButton = findViewById(R.id.player_stop);
        stopButton.setOnClickListener(new RadioPlayerClickListener(this,2));
        progressBar = findViewById(R.id.player_progressbar);
        statusLabel = findViewById(R.id.player_status_label);
        statusView = findViewById(R.id.player_status);
        statusView.setOnClickListener(new RadioPlayerClickListener(this,3));
        loadRadio();
        ImageButton shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new RadioPlayerClickListener(this,0));
        // Posts a task on a new Handler that runs 3000 ms after creation.
        new Handler().postDelayed(new HandlerTask(this,5),3000);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A reference comparison, so the screen reloads only when the manager now holds a
        // different object, for example after another station was picked while this screen was
        // stopped. The browser connects either way.
        if (radio != PodcastManager.getInstance().currentPlayable)
            loadRadio();
        mediaBrowser.connect();

    }

    @Override
    public final void onStop() {
        // When no controller has been set on the activity there is no callback to remove; the
        // browser is disconnected in both cases.
        if (MediaControllerCompat.getMediaController(this) != null)
            MediaControllerCompat.getMediaController(this).unregisterCallback(mediaCallback);
        mediaBrowser.disconnect();

        super.onStop();
    }

    // Updates the player controls for the given playback state code.
    public final void applyState(int state) {

        // Every branch sets the enabled flag, icon and tag of both buttons, and both tags get the
        // state code being applied. Any code not listed, such as STATE_STOPPED or STATE_NONE,
        // falls to the default idle look: play enabled, stop disabled, description restored.
        switch (state) {

            // Paused: the status starts blinking, the progress goes to 0, and both buttons
            // stay enabled.
            case PlaybackStateCompat.STATE_PAUSED:
                statusLabel.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                startBlinking();
                progressBar.setProgress(0);
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setTag(state);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_stop_active);
                stopButton.setTag(state);
                break;

            // While buffering, play is disabled and stop is enabled, and the progress bar spins
            // indefinitely.
            case PlaybackStateCompat.STATE_BUFFERING:
                statusLabel.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                resetStatus();
                progressBar.setIndeterminate(true);
                descriptionView.setTextColor(ContextCompat.getColor(this,android.R.color.white));
                descriptionView.setText(R.string.buffering);
                playButton.setEnabled(false);
                playButton.setImageResource(R.drawable.ic_play_disabled);
                playButton.setTag(state);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_stop_active);
                stopButton.setTag(state);
                break;

            // In the playing state the play button shows the stop icon and the stop button shows
            // the pause icon.
            case PlaybackStateCompat.STATE_PLAYING:
                progressBar.setIndeterminate(false);
                descriptionView.setTextColor(ContextCompat.getColor(this,android.R.color.white));
                descriptionView.setText(radio.getDescription());
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_stop_active);
                playButton.setTag(state);
                stopButton.setEnabled(true);
                stopButton.setImageResource(R.drawable.ic_pause);
                stopButton.setTag(state);
                // Reads the activity's media controller with no null check, so this state must
                // only be applied once a controller is set. The custom action is sent each time
                // the playing state is applied.
                MediaControllerCompat.getMediaController(this).getTransportControls().sendCustomAction("com.syberex.tamilnewslivetv.stream-status");
                // Math.random() returns a value in [0, 1), so the prompt appears on about half of
                // the moves into playing.
                if (Math.random() > 0.5) showRateUsPrompt();
                break;

            // In the error state the description turns to the alert colour with the stream error
            // text, play is enabled and stop is disabled.
            case PlaybackStateCompat.STATE_ERROR:
                statusLabel.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                resetStatus();
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
                descriptionView.setTextColor(ContextCompat.getColor(this,R.color.alertColor));
                descriptionView.setText(R.string.stream_error);
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setTag(state);
                stopButton.setEnabled(false);
                stopButton.setImageResource(R.drawable.ic_stop);
                stopButton.setTag(state);
                break;
            default:
                statusLabel.setTextColor(ContextCompat.getColor(this, android.R.color.darker_gray));
                resetStatus();
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
                descriptionView.setTextColor(ContextCompat.getColor(this,android.R.color.white));
                descriptionView.setText(radio.getDescription());
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.ic_play);
                playButton.setTag(state);
                stopButton.setEnabled(false);
                stopButton.setImageResource(R.drawable.ic_stop);
                stopButton.setTag(state);
                break;
        }
    }

    /**
     * Does nothing while the status view is hidden. The animator and its update listener are built
     * once and reused. On later calls it is cancelled before being restarted.
     */
    public final void startBlinking() {
        if (statusView.getVisibility() != View.VISIBLE) return;
        if (blinkAnimator == null) {
            // Goes between the connectivity colour and the light alert colour and reverses
            // forever. With 1200 ms per direction, a full there-and-back cycle takes 2400 ms.
            blinkAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                    ContextCompat.getColor(this, R.color.connectivityColor),
                    ContextCompat.getColor(this, R.color.alertLightColor));
            blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            blinkAnimator.setDuration(1200);
            blinkAnimator.addUpdateListener(new BlinkUpdateListener(this,1));
        } else blinkAnimator.cancel();
        // The connecting text is set on every start, including restarts after cancel().
        statusView.setText(R.string.connecting);
        blinkAnimator.start();
    }
}
