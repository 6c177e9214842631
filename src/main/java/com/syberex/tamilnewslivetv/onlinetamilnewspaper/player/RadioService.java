/*
 * Runs a background media browser service that owns one media session, keeps the session's
 * playback state and metadata in step with an audio player, and shows a foreground media
 * notification. updateNotification is the hub: it activates or deactivates the session, writes
 * metadata for the current playable, publishes state through updatePlaybackState, and posts a
 * notification with one transport button and a Close button. Close sends SERVICE_STOP_ACTION back
 * to onStartCommand, which releases the player and calls stopPlayback to tear down the session and
 * the service. onCreate must run first, because it creates the player controller and the session
 * that the other methods dereference without null checks. The progress task is removed on error,
 * stop and destroy, and the timeout task on error and destroy.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.player;

import androidx.media.MediaBrowserServiceImplApi21;
import androidx.media.app.MediaStyle;
import android.support.v4.media.session.IMediaControllerCallback;
import androidx.core.app.TaskStackBuilder;
import androidx.core.app.NotificationCompatAction;
import androidx.core.app.NotificationCompatBuilder;

import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompatApi22;
import android.support.v4.media.session.PlaybackStateCompatBuilder;
import android.support.v4.media.session.MediaSessionCompatToken;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionImplApi21;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompatApi21;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.Mp3PlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.media.SetSessionTokenTask;

import java.lang.reflect.Field;
import java.util.ArrayList;

import androidx.core.app.ApiLevelHelpers;

import android.support.v4.media.MediaMetadataCompatBuilder;

import app.radio.playback.DelayedPlayerTask;
import app.radio.playback.RadioSessionCallback;
import app.radio.playback.AudioPlaybackController;

import androidx.media.MediaBrowserServiceCompat;
import com.google.android.exoplayer2.Player;

/**
 * Media browser service whose state sits in public fields; the session callback, the playback
 * controller and both delayed tasks are built with a reference to this service.
 */
public class RadioService extends MediaBrowserServiceCompat {

    /**
     * Action carried by the notification's Close button; onStartCommand compares every incoming
     * action against it to release the player and stop the service.
     */
    static final String SERVICE_STOP_ACTION = "com.syberex.tamilnewslivetv.service.stop";

    /**
     * Created in onCreate and never set back to null, so it stays non-null from then on, even
     * after stopPlayback releases the framework session behind it.
     */
    public MediaSessionCompat mediaSession;
    /**
     * Created on first use in onCreate and installed with a Handler made there, so session
     * callbacks run on the thread that ran onCreate.
     */
    public RadioSessionCallback sessionCallback;

    /**
     * Created in onCreate before the first updatePlaybackState call, which reads its player to
     * report a position.
     */
    public AudioPlaybackController playerWrapper;
    /**
     * Reused across updatePlaybackState calls, so fields that method never writes, such as custom
     * actions and the active item id, keep their earlier values.
     */
    public PlaybackStateCompatBuilder stateBuilder;

    /**
     * Never assigned within this class; every use here checks it for null before removing the
     * timeout task.
     */
    public Handler timeoutHandler;
    /**
     * Final, so the exact instance that was posted is the one handed to removeCallbacks, which
     * matches by identity; it and the progress task differ only by the integer passed to the
     * constructor.
     */
    public final DelayedPlayerTask timeoutRunnable = new DelayedPlayerTask(this, 0);

    /**
     * Created lazily by scheduleProgressUpdate on the caller's looper and set back to null by
     * cancelProgressUpdate, so null means no progress task is queued through it.
     */
    public Handler progressHandler;
    public final  DelayedPlayerTask progressRunnable = new DelayedPlayerTask(this, 1);


    /**
     * Rebuilds session metadata, playback state and the foreground notification for newState,
     * always under id 102, so every call replaces the same notification. Playing a Radio offers
     * Stop, playing anything else offers Pause, connecting yields ACTION_PREPARE, and every other
     * state offers Play. For example, STATE_PAUSED gives Play, which maps to KEYCODE_MEDIA_PLAY
     * below.
     */
    public final void updateNotification(int newState) {
        // Only the playing state keeps the session active; connecting, paused, error and none all
        // deactivate it.
        if (newState == PlaybackStateCompat.STATE_PLAYING) {
            mediaSession.setActive(true);
        } else {
            mediaSession.setActive(false);
        }
        // Read from the shared PodcastManager singleton; when it is null, neither instanceof test
        // passes, so titles are empty and the tap intent opens the radio player.
        var currentItem = (Playable) PodcastManager.getInstance().currentPlayable;
        int actionIcon;
        String actionTitle;
        long actionCode;


        if (newState == PlaybackStateCompat.STATE_PLAYING) {
            if (currentItem instanceof Radio) {
                actionIcon = R.drawable.ic_baseline_stop_24;
                actionTitle = "Stop";
                actionCode = PlaybackStateCompat.ACTION_STOP;
            } else {
                actionIcon = R.drawable.ic_baseline_pause_24;
                actionTitle = "Pause";
                actionCode = PlaybackStateCompat.ACTION_PAUSE;
            }
        }
            else
        if (newState == PlaybackStateCompat.STATE_CONNECTING) {
            actionIcon = R.drawable.ic_baseline_cancel_24;
            actionTitle = "None";
            actionCode = PlaybackStateCompat.ACTION_PREPARE;
        }
            else {
            actionIcon = R.drawable.ic_baseline_play_arrow_24;
            actionTitle = "Play";
            actionCode = PlaybackStateCompat.ACTION_PLAY;
        }

        // Обновляем данные MediaSession
        final MediaMetadataCompatBuilder metadataBuilder = new MediaMetadataCompatBuilder(12);
        // The launcher icon serves as the display icon, the album art and the art, so every
        // artwork key lookup finds the same picture.
        Resources res = getApplicationContext().getResources();

        metadataBuilder.putBitmap(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                BitmapFactory.decodeResource(res, R.mipmap.ic_launcher)
        );
        metadataBuilder.putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                BitmapFactory.decodeResource(res, R.mipmap.ic_launcher)
        );
        metadataBuilder.putBitmap(
                MediaMetadataCompat.METADATA_KEY_ART,
                BitmapFactory.decodeResource(res, R.mipmap.ic_launcher)
        );

        // Инициализация заголовков
        String headTitle, subTitle;
        // A radio shows its name over its country and a podcast its name over its description; any
        // other item leaves both texts empty.
        if(currentItem instanceof Radio){
            headTitle = ((Radio) currentItem).getName();
            subTitle = ((Radio) currentItem).getCountry();
        }
        else
        if(currentItem instanceof Podcast){
            headTitle = ((Podcast)currentItem).getName();
            subTitle = ((Podcast)currentItem).getDescription();
        }
        else{
            headTitle = "";
            subTitle = "";
        }
        metadataBuilder.putText(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                headTitle);
        // While connecting, the subtitle is replaced by the station_loading string, whatever the
        // item is.
        metadataBuilder.putText(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                newState == PlaybackStateCompat.STATE_CONNECTING ?
                        getApplicationContext().getResources().getString(R.string.station_loading) :
                        subTitle
        );
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER);
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);

        // The compat metadata wraps the builder's bundle; the session then stores it directly and
        // hands its framework form to the framework session.
        MediaMetadataCompat metadata = new MediaMetadataCompat((Bundle) metadataBuilder.mBundle);
        MediaSessionImplApi21 sessionImpl = mediaSession.mImpl;
        // The framework session takes android.media.MediaMetadata. The compat object is turned
        // into one by a parcel round trip and cached in the compat object, so the conversion runs only
        // once per object. The parcel must be rewound to 0 before it is read back.
        sessionImpl.mMetadata = metadata;
        // Преобразуем метаданные в системный MediaMetadata через Parcel
        if (metadata.mMetadataFwk == null) {
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            metadata.mMetadataFwk = MediaMetadata.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        sessionImpl.mSessionFwk.setMetadata(metadata.mMetadataFwk);
        // Playback state is published only after the framework session already holds the new
        // metadata.
        updatePlaybackState(newState);

        // Читаем метаданные обратно через контроллер сессии
        MediaMetadata controllerMetadata = mediaSession.mController.mImpl.mControllerFwk.getMetadata();
        MediaMetadataCompat metadataCompat;
        if (controllerMetadata != null) {
            Parcel parcel = Parcel.obtain();
            controllerMetadata.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            metadataCompat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            metadataCompat.mMetadataFwk = controllerMetadata;
        } else {
            metadataCompat = null;
        }
        // The description is cached on the compat object and built from its bundle only when
        // absent; it supplies the notification's title, text and large icon.
        MediaDescriptionCompat mediaDescription = metadataCompat.mDescription;
        if (mediaDescription == null) {
            // Собираем описание трека из метаданных
            Bundle metadataBundle = metadataCompat.mBundle;
            CharSequence mediaIdText = metadataBundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
            String mediaId = mediaIdText != null ? mediaIdText.toString() : null;
            CharSequence[] texts = new CharSequence[3];
            CharSequence displayTitle = metadataBundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE);
            // With a display title present, the three texts are display title, display subtitle
            // and display description. Otherwise the loop below takes the first three non-empty
            // values in PREFERRED_DESCRIPTION_ORDER; if only the second and fourth keys of that
            // order had text, texts would become those two values followed by null.
            if (TextUtils.isEmpty(displayTitle)) {
                // Берем первые непустые тексты в порядке приоритета ключей
                int textIndex = 0;
                int keyIndex = 0;
                // Stops once three texts are collected or the key list runs out; unfilled slots
                // stay null.
                while (textIndex < texts.length && keyIndex < MediaMetadataCompat.PREFERRED_DESCRIPTION_ORDER.length) {
                    CharSequence text = metadataBundle.getCharSequence(MediaMetadataCompat.PREFERRED_DESCRIPTION_ORDER[keyIndex]);
                    keyIndex++;
                    if (!TextUtils.isEmpty(text)) {
                        texts[textIndex] = text;
                        textIndex++;
                    }
                }
            } else {
                texts[0] = displayTitle;
                texts[1] = metadataBundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
                texts[2] = metadataBundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION);
            }
            Bitmap iconBitmap = null;
            // The first key in PREFERRED_BITMAP_ORDER holding a Bitmap wins; a value that fails
            // the cast is logged, treated as null, and the search moves on.
            for (String key : MediaMetadataCompat.PREFERRED_BITMAP_ORDER) {
                try {
                    iconBitmap = (Bitmap) metadataBundle.getParcelable(key);
                } catch (Exception e) {
                    Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
                    iconBitmap = null;
                }
                if (iconBitmap != null) {
                    break;
                }
            }
            Uri iconUri = null;
            // The first non-empty URI string in PREFERRED_URI_ORDER becomes the icon URI; later
            // keys are not read.
            for (String key : MediaMetadataCompat.PREFERRED_URI_ORDER) {
                CharSequence uriText = metadataBundle.getCharSequence(key);
                String uriString = uriText != null ? uriText.toString() : null;
                if (!TextUtils.isEmpty(uriString)) {
                    iconUri = Uri.parse(uriString);
                    break;
                }
            }
            CharSequence mediaUriText = metadataBundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);
            String mediaUriString = mediaUriText != null ? mediaUriText.toString() : null;
            Uri mediaUri = !TextUtils.isEmpty(mediaUriString) ? Uri.parse(mediaUriString) : null;
            // Folder type and download status are copied only when their keys exist, and an empty
            // extras bundle is passed as null.
            Bundle extras = new Bundle();
            if (metadataBundle.containsKey(MediaMetadataCompat.METADATA_KEY_BT_FOLDER_TYPE)) {
                extras.putLong(MediaDescriptionCompat.EXTRA_BT_FOLDER_TYPE,
                        metadataBundle.getLong(MediaMetadataCompat.METADATA_KEY_BT_FOLDER_TYPE, 0L));
            }
            if (metadataBundle.containsKey(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS)) {
                extras.putLong(MediaDescriptionCompat.EXTRA_DOWNLOAD_STATUS,
                        metadataBundle.getLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0L));
            }
            mediaDescription = new MediaDescriptionCompat(mediaId, texts[0], texts[1], texts[2], iconBitmap,
                    iconUri, !extras.isEmpty() ? extras : null, mediaUri);
            metadataCompat.mDescription = mediaDescription;
        }

        int notificationId = 102;

        // Notification channels exist only from API 26; registering a channel whose id already
        // exists leaves the user's changes to it in place, so running this on every update keeps
        // one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Получаем системный сервис
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = ApiLevelHelpers.createNotificationChannel();

            ApiLevelHelpers.setShowBadge(channel);
            ApiLevelHelpers.enableVibration(channel);
            ApiLevelHelpers.setLockscreenVisibility(channel);
                    // Создаем канал в системе
            notificationManager.createNotificationChannel(channel);
        }

        // Теперь создаем билдер. В нем будет использоваться созданный выше канал.
        NotificationCompatBuilder notificationBuilder = new NotificationCompatBuilder(this, "com.syberex.tamilnewslivetv.channel_media_playback");
        // Title and text come from the description built above, both passed through
        // limitCharSequenceLength.
        notificationBuilder.mContentTitle = NotificationCompatBuilder.limitCharSequenceLength(mediaDescription.mTitle);
        notificationBuilder.mContentText = NotificationCompatBuilder.limitCharSequenceLength(mediaDescription.mSubtitle);
        notificationBuilder.setLargeIcon(mediaDescription.mIcon);


        PendingIntent clickIntent;
        TopicManager topicManager = TopicManager.getInstance();
        // While topic categories or podcast heads are missing and shouldRefreshConfig returns
        // true, a tap opens the splash screen; otherwise it opens a player activity on a built
        // back stack.
        boolean isTopicsInit = topicManager.categories != null &&
                PodcastManager.getInstance().podcastHeads != null;
        if(!isTopicsInit && topicManager.shouldRefreshConfig()){
            var radioIntent = new Intent(this, SplashScreenActivity.class);
            radioIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            int flags;
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
            // there; FLAG_UPDATE_CURRENT refreshes extras of an existing intent with the same
            // request code.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API 31 и выше
                flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                // API 30 и ниже
                flags = PendingIntent.FLAG_UPDATE_CURRENT;
            }
            clickIntent = PendingIntent.getActivity(
                    this, 0, radioIntent, flags);
        }
        else {
            TaskStackBuilder stackBuilder = new TaskStackBuilder(this);

            // Сначала добавляем Intent активности (она ляжет в "дно" стека)
            Intent activityIntent;
            // Podcasts open Mp3PlayerActivity; radios and a null item open RadioPlayerActivity.
            if (PodcastManager.getInstance().currentPlayable instanceof Podcast) {
                activityIntent = new Intent(RadioService.this, Mp3PlayerActivity.class);
                // Parent entries go in before the activity intent, so getActivities launches the
                // player activity on top of its parents.
                stackBuilder.addParentStack(new ComponentName((ContextWrapper) stackBuilder.mSourceContext, Mp3PlayerActivity.class));
            } else {
                activityIntent = new Intent(RadioService.this, RadioPlayerActivity.class);
                stackBuilder.addParentStack(new ComponentName((ContextWrapper) stackBuilder.mSourceContext, RadioPlayerActivity.class));
            }
            ((ArrayList<Intent>) stackBuilder.mIntents).add(activityIntent);

            int requestCode = 1;

            // Подготавливаем FLAGS для PendingIntent.
            int pendingFlags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
            } else {
                pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            }

            if (((ArrayList<Intent>)stackBuilder.mIntents).isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intentsToDeliver = ((ArrayList<Intent>)stackBuilder.mIntents).toArray(new Intent[0]);
            Intent firstIntent = intentsToDeliver[0];

            // The first intent is copied before flags are added, leaving the stored one unchanged;
            // NEW_TASK with CLEAR_TASK and TASK_ON_HOME starts a fresh task whose back press
            // returns to the home screen.
            firstIntent = new Intent(firstIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            intentsToDeliver[0] = firstIntent; // Подменяем наш Intent во входящем массиве

            // Request code 1 keeps this stack intent apart from the splash intent, which uses 0.
            clickIntent = PendingIntent.getActivities(
                    (ContextWrapper) stackBuilder.mSourceContext,
                    requestCode,
                    intentsToDeliver,
                    pendingFlags,
                    null
            );
        }
        notificationBuilder.mContentIntent = (clickIntent);

        // Public visibility shows the full title and text on the lock screen.
        notificationBuilder.mVisibility = Notification.VISIBILITY_PUBLIC;

        notificationBuilder.mNotification.icon = R.drawable.ic_baseline_radio_24;

        // Акцентный цвет
        notificationBuilder.mColor = ContextCompat.getColor(
                this, R.color.black_primary);


        // PendingIntent кнопки мультимедиа для выбранного действия
        ComponentName mediaButtonComponent = MediaButtonReceiver.getMediaButtonReceiverComponent(this);
        PendingIntent mediaButtonPendingIntent;
        if (mediaButtonComponent == null) {
            Log.w("MediaButtonReceiver",
                    "A unique media button receiver could not be found in the given context, so couldn't build a pending intent.");
            mediaButtonPendingIntent = null;
        } else {
            int keyCode;
            // Maps the chosen action to a media key code; from the states above only PLAY, PAUSE,
            // STOP and PREPARE arrive, and PREPARE falls through to KEYCODE_UNKNOWN.
            if (actionCode == PlaybackStateCompat.ACTION_PLAY) {
                keyCode = KeyEvent.KEYCODE_MEDIA_PLAY;
            } else if (actionCode == PlaybackStateCompat.ACTION_PAUSE) {
                keyCode = KeyEvent.KEYCODE_MEDIA_PAUSE;
            } else if (actionCode == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
                keyCode = KeyEvent.KEYCODE_MEDIA_NEXT;
            } else if (actionCode == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
                keyCode = KeyEvent.KEYCODE_MEDIA_PREVIOUS;
            } else if (actionCode == PlaybackStateCompat.ACTION_STOP) {
                keyCode = KeyEvent.KEYCODE_MEDIA_STOP;
            } else if (actionCode == PlaybackStateCompat.ACTION_FAST_FORWARD) {
                keyCode = KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
            } else if (actionCode == PlaybackStateCompat.ACTION_REWIND) {
                keyCode = KeyEvent.KEYCODE_MEDIA_REWIND;
            } else if (actionCode == PlaybackStateCompat.ACTION_PLAY_PAUSE) {
                keyCode = KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
            } else {
                keyCode = KeyEvent.KEYCODE_UNKNOWN;
            }
            if (keyCode != KeyEvent.KEYCODE_UNKNOWN) {
                Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
                mediaButtonIntent.setComponent(mediaButtonComponent);
                mediaButtonIntent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                mediaButtonIntent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                // The key code doubles as the request code, so each key gets its own broadcast
                // pending intent instead of overwriting another; FLAG_MUTABLE is required from API
                // 31.
                mediaButtonPendingIntent = PendingIntent.getBroadcast(this, keyCode, mediaButtonIntent,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            } else {
                Log.w("MediaButtonReceiver",
                        "Cannot build a media button pending intent with the given action: " + actionCode);
                mediaButtonPendingIntent = null;
            }
        }

        // Added first, so it is action 0, the one the compact view shows in the first slot.
        NotificationCompatAction action = new NotificationCompatAction(actionIcon, actionTitle, mediaButtonPendingIntent);

        notificationBuilder.mActions.add(
                action);

        // Intent, который вызовет onStartCommand в этом сервисе
        Intent stopIntent = new Intent(this, RadioService.class);
        stopIntent.setAction(SERVICE_STOP_ACTION);

        PendingIntent stopPendingIntent = PendingIntent.getService(
                this,
                0,
                stopIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT
        );
        NotificationCompatAction stopAction = new NotificationCompatAction(
                R.drawable.baseline_close_24,
                "Close",                      // текст кнопки
                stopPendingIntent
        );
        // Added second, giving it index 1 for the compact view.
        notificationBuilder.mActions.add(stopAction);

        MediaStyle mediaStyle = new MediaStyle(3);
        mediaStyle.mActionsToShowInCompact = null;
        // The session token ties the notification to this session, letting system media controls
        // drive it.
        mediaStyle.mToken = mediaSession.mImpl.mToken; // Токен сессии
        // Indices 0 and 1 refer to the transport button and the Close button, in the order they
        // were added.
        mediaStyle.mActionsToShowInCompact = new int[]{0, 1};
        notificationBuilder.setStyle(mediaStyle);

        // Called on every update, including error and connecting states, so the service becomes or
        // stays foreground with the new notification.
        startForeground(notificationId, notificationBuilder.build())
        ;
    }

    /**
     * Logs a player_error analytics event with no parameters, shows the error state, removes the
     * timeout and progress tasks, and publishes the error text in the session extras under the
     * player-timeout key. stopForeground(false) ends foreground status but leaves the notification
     * posted by updateNotification visible.
     */
    public final void onPlaybackError(String error) {
        FirebaseAnalytics.getInstance(this).logEvent("player_error", null);
        updateNotification(PlaybackStateCompat.STATE_ERROR);
        if(timeoutHandler != null) timeoutHandler.removeCallbacks(timeoutRunnable);
        cancelProgressUpdate();
        Bundle errorBundle = new Bundle();
        errorBundle.putString("com.syberex.tamilnewslivetv.player-timeout", error);
        mediaSession.mImpl.setExtras(errorBundle);
        stopForeground(false);
    }

    /**
     * Builds a PlaybackStateCompat for state and sends it to compat controller callbacks and to
     * the framework session. Playing offers STOP and PAUSE; any other state offers only PLAY.
     * Position and update time let controllers extrapolate: position 30000 at update time T with
     * rate 1 reads as 35000 five seconds later, while rate 0 keeps 30000.
     */
    public final void updatePlaybackState (int state) {
        if (stateBuilder == null) {
            stateBuilder = new PlaybackStateCompatBuilder();
        }
        long playbackAction = state == PlaybackStateCompat.STATE_PLAYING
                ? PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE
                : PlaybackStateCompat.ACTION_PLAY;

        stateBuilder.mActions = playbackAction;

        // Расчет позиции
        float speed;
        long position;
        boolean isPlaying = (state == PlaybackStateCompat.STATE_PLAYING);

        if (isPlaying) {
            speed = 1.0f;
        } else {
            speed = 0.0f;
        }

        // The controller must already exist; onCreate builds it before its first call here, and a
        // missing player or any state other than ready reports an unknown position.
        AudioPlaybackController playback = playerWrapper;
        // 3 — плеер готов к воспроизведению
        if (playback.player != null && playback.player.getPlaybackState() == Player.STATE_READY) {
            position = playback.player.getCurrentPosition();
        } else {
            position = PlaybackState.PLAYBACK_POSITION_UNKNOWN;
        }

        // elapsedRealtime returns milliseconds since boot, the clock controllers use with the
        // update time to project position.
        long currentTimeNs = SystemClock.elapsedRealtime();

        stateBuilder.mState = state;
        stateBuilder.mPosition = position;
        stateBuilder.mUpdateTime = currentTimeNs;
        stateBuilder.mRate = speed;
        PlaybackStateCompatBuilder builder = stateBuilder;
        // Buffered position and error code are 0, and the error message and extras are null; only
        // custom actions and the active item id come over from the builder.
        PlaybackStateCompat stateToSend = new PlaybackStateCompat(
                builder.mState,
                builder.mPosition,
                0L,
                builder.mRate,
                builder.mActions,
                0,
                null,
                builder.mUpdateTime,
                builder.mCustomActions,
                builder.mActiveItemId,
                null
        );
        MediaSessionCompat compatSession = this.mediaSession;

        // Сохраняем состояние и рассылаем его подписчикам
        MediaSessionImplApi21 session = compatSession.mImpl;
        session.mPlaybackState = stateToSend;
        synchronized (session.mLock) {
            // beginBroadcast returns the callback count, walked from last to first; a
            // RemoteException from a dead controller is ignored so the remaining callbacks still
            // get the state.
            for (int i = session.mExtraControllerCallbacks.beginBroadcast() - 1; i >= 0; i--) {
                IMediaControllerCallback callback =
                        session.mExtraControllerCallbacks.getBroadcastItem(i);

                try {
                    callback.onPlaybackStateChanged(stateToSend);
                } catch (RemoteException ignored) {
                }
            }

            // Each beginBroadcast must be paired with finishBroadcast, or the next broadcast on
            // this list throws; doing both under the lock keeps concurrent callers from
            // overlapping.
            session.mExtraControllerCallbacks.finishBroadcast();
        }

        // Передаем состояние в системный MediaSession
        MediaSession frameworkSession = session.mSessionFwk;
        // The framework state is built only once per compat object and cached in mStateFwk.
        if (stateToSend.mStateFwk == null) {
            PlaybackState.Builder frameworkBuilder = PlaybackStateCompatApi21.createBuilder();
            PlaybackStateCompatApi21.setState(frameworkBuilder, stateToSend.mState, stateToSend.mPosition, stateToSend.mSpeed, stateToSend.mUpdateTime);
            PlaybackStateCompatApi21.setBufferedPosition(frameworkBuilder, stateToSend.mBufferedPosition);
            PlaybackStateCompatApi21.setActions(frameworkBuilder, stateToSend.mActions);
            PlaybackStateCompatApi21.setErrorMessage(frameworkBuilder, stateToSend.mErrorMessage);
            // Each custom action reuses its cached framework action when present and builds one
            // from its action, name, icon and extras otherwise.
            for (PlaybackStateCompat.CustomAction customAction
                    : stateToSend.mCustomActions) {
                PlaybackState.CustomAction frameworkAction = customAction.mCustomActionFwk;
                if (frameworkAction == null) {
                    PlaybackState.CustomAction.Builder actionBuilder =
                            PlaybackStateCompatApi21.createCustomActionBuilder(customAction.mAction, customAction.mName, customAction.mIcon);
                    PlaybackStateCompatApi21.setExtras(actionBuilder, customAction.mExtras);
                    frameworkAction = PlaybackStateCompatApi21.build(actionBuilder);
                }
                PlaybackStateCompatApi21.addCustomAction(frameworkBuilder, frameworkAction);
            }
            PlaybackStateCompatApi21.setActiveQueueItemId(frameworkBuilder, stateToSend.mActiveItemId);
            PlaybackStateCompatApi22.setExtras(frameworkBuilder, stateToSend.mExtras);
            stateToSend.mStateFwk = PlaybackStateCompatApi21.build(frameworkBuilder);
        }
        frameworkSession.setPlaybackState(stateToSend.mStateFwk);

    }



    /**
     * Publishes STATE_NONE, cancels progress updates, deactivates the session, then marks it
     * destroyed and unregisters every controller callback before releasing the framework session.
     * stopForeground(true) removes the notification and stopSelf ends the service.
     */
    public final void stopPlayback (){
        updatePlaybackState(PlaybackStateCompat.STATE_NONE);
        cancelProgressUpdate();
        mediaSession.setActive(false);

        // Освобождаем сессию
        MediaSessionImplApi21 sessionImpl = mediaSession.mImpl;
        sessionImpl.mDestroyed = true;
        sessionImpl.mExtraControllerCallbacks.kill();
        MediaSession frameworkSession = sessionImpl.mSessionFwk;
        // На API 27 очищаем отложенные сообщения обработчика коллбека сессии
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            try {
                Field callbackField = frameworkSession.getClass().getDeclaredField("mCallback");
                callbackField.setAccessible(true);
                Handler callbackHandler = (Handler) callbackField.get(frameworkSession);
                if (callbackHandler != null) {
                    callbackHandler.removeCallbacksAndMessages(null);
                }
            } catch (Exception e) {
                Log.w("MediaSessionCompat", "Exception happened while accessing MediaSession.mCallback.", e);
            }
        }
        frameworkSession.setCallback(null);
        frameworkSession.release();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Applies only when the current item is a Podcast. Any queued progress task is removed before
     * posting, so at most one waits at a time and calls keep pushing it back: calls at 0 s and 3 s
     * make it run at 8 s.
     */
    public final void scheduleProgressUpdate() {
        var currentItem = (Playable) PodcastManager.getInstance().currentPlayable;
        if (!(currentItem instanceof Podcast)) return;
        if (progressHandler == null) {
            progressHandler = new Handler();
        } else
            progressHandler.removeCallbacks(progressRunnable);

        progressHandler.postDelayed(progressRunnable,
                5000);
    }
    /**
     * Does nothing when no handler exists; otherwise removes the queued task and drops the
     * handler, so the next schedule creates a new one.
     */
    public final void cancelProgressUpdate() {
        if (progressHandler == null) return;
        progressHandler.removeCallbacks(progressRunnable);
        progressHandler = null;
    }

    /**
     * The player controller is created before the session because updatePlaybackState reads it.
     * The session is then given its flags, a STATE_NONE state, a callback and its token, which is
     * handed to the browser service exactly once.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        playerWrapper = new AudioPlaybackController(this, this);

        ComponentName mediaButtonReceiver= new ComponentName(getApplicationContext(), MediaButtonReceiver.class);
        mediaSession = new MediaSessionCompat(getApplicationContext(), mediaButtonReceiver);

        // Lets the session receive media buttons and transport controls.
        mediaSession.mImpl.mSessionFwk.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Начальное состояние сессии (NONE)
        updatePlaybackState(PlaybackStateCompat.STATE_NONE);

        MediaSessionImplApi21 session =
                mediaSession.mImpl;
        MediaSession frameworkSession = session.mSessionFwk;
        // Clears the framework session's media button receiver pending intent.
        frameworkSession.setMediaButtonReceiver(null);

        // Привязка коллбека
        // Коллбек инициализируется лениво при первом вызове
        if (sessionCallback == null) {
            sessionCallback = new RadioSessionCallback(this);
        }
        RadioSessionCallback callback = sessionCallback;
        MediaSessionImplApi21 sessionImpl = mediaSession.mImpl;
        if (callback == null) {
            sessionImpl.setCallback(null, null);
        } else {
            sessionImpl.setCallback(callback, new Handler());
        }
        // Установка токена сессии
        MediaSessionCompatToken token =mediaSession.mImpl.mToken;
        // A null token, or a token already set on this service, throws; otherwise the token is
        // stored and a task passing it to the browser service implementation is posted or run at
        // once.
        if (token ==  null) {
            throw new IllegalArgumentException("Session token may not be null");
        } else if (mSession != null) {
            throw new IllegalStateException("The session token has already been set");
        } else {
            mSession = token;
            MediaBrowserServiceImplApi21 serviceImpl = mImpl;
            MediaBrowserServiceCompat browserService = (MediaBrowserServiceCompat) serviceImpl.service;
            SetSessionTokenTask tokenTask = new SetSessionTokenTask(6, serviceImpl, token, false);
            browserService.mHandler.postOrRun(tokenTask);
        }
    }

    @Override
    public final void onDestroy() {
        // Removes a pending timeout so it cannot run on a destroyed service; the player, the
        // progress updates and the session end with it.
        if(timeoutHandler != null) timeoutHandler.removeCallbacks(timeoutRunnable);
        cancelProgressUpdate();
        // The controller is released only when it still holds a player.
        if (playerWrapper.player != null) playerWrapper.release();
        mediaSession.mImpl.mSessionFwk.release();
        super.onDestroy();
    }

    /**
     * A null intent or one with no action returns START_NOT_STICKY, so the system does not
     * recreate the service for it. The stop action zeroes the controller's lastPositionMs,
     * releases the player and tears down through stopPlayback. Media button intents are forwarded
     * to the session; anything else goes straight to the superclass.
     */
    @Override
    public final int onStartCommand(
            final Intent intent,
            int flags,
            int startId) {
        if (intent == null || intent.getAction() == null) return Service.START_NOT_STICKY;

        if (SERVICE_STOP_ACTION.equals(intent.getAction())) {
            playerWrapper.lastPositionMs = 0L;
            if(playerWrapper.player != null) {
                playerWrapper.release();
            }
            stopPlayback();
            return super.onStartCommand(intent, flags, startId);
        }

        MediaSessionCompat session = this.mediaSession;
        // A media button intent with no key event extra is ignored, while one whose extra is null
        // throws before dispatch.
        if (session != null && Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                // Dispatching through the session's own framework controller delivers the key
                // event to the installed session callback.
                MediaControllerCompat controller = (MediaControllerCompat) session.mController;
                if (event == null) {
                    throw new IllegalArgumentException("KeyEvent may not be null");
                }
                // Передаем событие кнопки через контроллер сессии
                controller.mImpl.mControllerFwk.dispatchMediaButtonEvent(event);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
