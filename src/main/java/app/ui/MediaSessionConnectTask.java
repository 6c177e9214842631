/*
 * Media browser connection callback shared by four screens, in which kind picks the activity the
 * stored BaseActivity is cast to. On connect, each branch builds a MediaControllerCompat from the
 * browser's session token and attaches it to the activity. The home, MP3 and radio branches also
 * register their controller callback, and the MP3 and radio branches may start playback on the
 * first load. An exception in any branch is caught and dropped, which can leave the activity with
 * no controller or with only part of the setup done.
 */
package app.ui;

import android.support.v4.media.session.MediaSessionCompatToken;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;

import android.support.v4.media.ConnectionCallback;

public final class MediaSessionConnectTask extends ConnectionCallback {
    public final BaseActivity activity;
    /**
     * 0 is home, 1 the MP3 player, 2 podcast detail and any other value the radio player; it must
     * match the activity's runtime class.
     */
    public final int kind;

    public MediaSessionConnectTask(BaseActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onConnected() {
        BaseActivity baseActivity = this.activity;
        switch (kind) {
            case 0: {
                HomeActivity home = (HomeActivity) baseActivity;
                // A session token is available only after the browser has connected, which is why
                // this work sits in onConnected.
                MediaSessionCompatToken token = home.mediaBrowser.getSessionToken();
                try {
                    MediaControllerCompat controller = new MediaControllerCompat(home, token);
                    // Setting the controller on the activity lets other code, such as click
                    // listeners, fetch it later with getMediaController.
                    MediaControllerCompat.setMediaController(home, controller);
                    controller.registerCallback(home.mediaControllerCallback);
                    // The player button appears only if the session is already playing.
                    if (controller.getPlaybackState() != null && controller.getPlaybackState().mState == PlaybackStateCompat.STATE_PLAYING) {
                        home.addPlayerButton(PlaybackStateCompat.STATE_PLAYING);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 1: {
                Mp3PlayerActivity activity = (Mp3PlayerActivity) baseActivity;
                MediaSessionCompatToken token = activity.mediaBrowser.getSessionToken();
                try {
                    MediaControllerCompat controller = new MediaControllerCompat(activity, token);
                    MediaControllerCompat.setMediaController(activity, controller);
                    controller.registerCallback(activity.sessionCallback);
                    // With no stream URL there is nothing to play, so the error state is shown and
                    // playback is not started.
                    if (TextUtils.isEmpty(activity.podcast.getStreamURL())) {
                        activity.setState(PlaybackStateCompat.STATE_ERROR);
                    } else {
                        // firstLoad makes play go out only on the first connection, so a later
                        // reconnect does not start playback by itself.
                        if (activity.firstLoad) {
                            activity.firstLoad = false;
                            controller.getTransportControls().mControlsFwk.play();
                        }
                        // The UI takes the session's state right after the play request, which may
                        // not reflect that request yet.
                        activity.setState(controller.getPlaybackState().mState);
                        // stopProgressUpdates runs before progressUpdater is posted with a 1000 ms
                        // delay, so the first progress refresh comes one second after connecting.
                        activity.stopProgressUpdates();
                        activity.handler.postDelayed(activity.progressUpdater, 1000L);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 2: {
                // The podcast detail screen only attaches the controller; it registers no callback
                // and starts nothing.
                PodcastDetailActivity detail = (PodcastDetailActivity) baseActivity;
                MediaSessionCompatToken token = detail.mediaBrowser.getSessionToken();
                try {
                    MediaControllerCompat controller = new MediaControllerCompat(detail, token);
                    MediaControllerCompat.setMediaController(detail, controller);
                } catch (Exception e) {
                }
                break;
            }
            default: {
                RadioPlayerActivity activity = (RadioPlayerActivity) baseActivity;
                MediaSessionCompatToken token = activity.mediaBrowser.getSessionToken();
                try {
                    MediaControllerCompat controller = new MediaControllerCompat(activity, token);
                    MediaControllerCompat.setMediaController(activity, controller);
                    controller.registerCallback(activity.mediaCallback);
                    // Unlike the MP3 branch, this one sets no UI state after play and schedules no
                    // progress updates.
                    if (TextUtils.isEmpty(activity.radio.getStreamURL())) {
                        activity.applyState(PlaybackStateCompat.STATE_ERROR);
                    } else if (activity.firstLoad) {
                        activity.firstLoad = false;
                        controller.getTransportControls().mControlsFwk.play();
                    }
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
