/*
 * Drives audio playback of radio streams and podcasts for a RadioService by wrapping one
 * ExoPlayerImpl together with Android audio focus and a noisy-audio receiver. play() first
 * requests focus and registers the receiver. It then either restarts the same ready item or calls
 * prepare(). prepare() tears down any earlier player, builds a new one, picks an HLS or
 * progressive source from the URL and a caching or plain upstream for podcasts, restores a saved
 * podcast position and starts playback. On focus loss, markPausedByFocusLoss() must run before
 * pauseAndScheduleStop(), which pauses and arms a delayed stopSelf() of the service; on focus
 * gain, resume() runs only for playback that focus loss paused. The player, currentPlayable,
 * pendingStart and noisyReceiverRegistered are shared across these calls, and
 * noisyReceiverRegistered also decides whether abandonFocus() does anything.
 */
package app.radio.playback;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.PlayerLambda;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractorFactory;
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.FilteringHlsPlaylistParserFactory;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeterBuilder;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ClippingConfigurationBuilder;
import com.google.android.exoplayer2.ClippingConfiguration;
import com.google.android.exoplayer2.DrmConfigurationBuilder;
import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.DrmConfiguration;
import com.google.android.exoplayer2.LiveConfiguration;
import com.google.android.exoplayer2.LocalConfiguration;
import com.google.android.exoplayer2.RequestMetadata;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlayerBuilder;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;


import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cache.PodcastCacheDataSourceFactory;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Playable;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Podcast;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;


import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.SystemMessage;
import com.google.android.exoplayer2.Player;

/**
 * Receives its own focus callbacks, because requestFocus() passes this object as the focus
 * listener on both the API 26+ and the legacy path.
 */
public final class AudioPlaybackController
        implements AudioManager.OnAudioFocusChangeListener {

    public static final int NONE = 0;

    /**
     * Delay from an automatic pause to stopping the service: 150000 ms is 150 s, or two and a half
     * minutes.
     */
    private static final int STOP_DELAY_MS = 150000;

    /**
     * Used as the Context for registering the noisy receiver, reading system services and package
     * info, and building players and data sources.
     */
    public final RadioService radioContext;
    /**
     * Used for notification state, progress updates, foreground state, the timeout handler and
     * stopSelf().
     */
    public final RadioService radioService;

    /**
     * Built lazily on API 26+ by requestFocus() and reused after that; abandonFocus() uses it to
     * pick between the request-based call and the legacy call.
     */
    public AudioFocusRequest focusRequest;
    /**
     * Set by play() before registering the receiver and cleared by abandonFocus(), so registration
     * is tried once per focus session and focus is abandoned only while this is true.
     */
    public boolean noisyReceiverRegistered;
    /**
     * True only when a focus loss hit active playback; focus gain reads it to decide whether to
     * resume, and release() clears it.
     */
    public boolean pausedByFocusLoss;

    /**
     * Created on the first scheduleStop(); a no-argument Handler binds to the calling thread's
     * Looper, so that thread must have one.
     */
    public Handler stopHandler;

    /**
     * A single Runnable instance, so removeCallbacks() in scheduleStop() and release() can cancel
     * a stop that is already pending.
     */
    public final Runnable stopRunnable = this::handleStop;
    public final NoisyAudioReceiver noisyReceiver = new NoisyAudioReceiver(this, 7);

    public ExoPlayerImpl player;
    public RadioPlayerListener playerListener;
    public Playable currentPlayable;
    /**
     * Recomputed by each prepare(); true only for a Podcast whose disableCache is null or empty.
     * It turns on the cache data source, the resume-position restore, and the position save in
     * seekBy().
     */
    public boolean resumable;
    public long lastPositionMs;
    /**
     * Three states: null means not yet decided for the current playable. prepare() sets it to true
     * only while it is null, and play() resets it to null when a different playable arrives.
     */
    public Boolean pendingStart;

    public AudioPlaybackController(RadioService context, RadioService service) {
        radioContext = context;
        radioService = service;
    }

    // ================= UTILS =================

    public final void seekBy(int seconds) {
        // Seeks while idle, buffering or ended are dropped, because a position is only meaningful
        // once the player is ready.
        if (player == null || player.getPlaybackState() != Player.STATE_READY) return;

        player.verifyApplicationThread();
        // The offset is added to the current position; for example, seekBy(-10) at 42000 ms gives
        // 32000 ms. The result is not clamped here.
        long newPos = player.getCurrentPositionMs(player.playbackInfo) + seconds * 1000;

        // Keeps the podcast's resume point in whole seconds (32000 ms becomes 32) so a later
        // prepare() can seek back to it.
        if (resumable) {
            ((Podcast)currentPlayable)
                    .setResumePositionInSec((int)newPos / 1000);
        }

        player.seekTo(player.getCurrentMediaItemIndex(), newPos);
        // A seek also resumes playback if it was paused.
        player.setPlayWhenReady(true);
    }

    // ================= PLAY =================

    public final synchronized void play(Playable playable) {

        // When focus is denied, playback never starts: the notification shows stopped, progress
        // updates stop, and stopForeground(false) leaves the service in the background while
        // keeping its notification.
        if (!requestFocus()) {
            radioService.updateNotification(PlaybackStateCompat.STATE_STOPPED);
            radioService.cancelProgressUpdate();
            radioService.stopForeground(false);
            return;
        }

        // The receiver pauses on ACTION_AUDIO_BECOMING_NOISY, for example when headphones are
        // unplugged; a registration failure is swallowed.
        if (!noisyReceiverRegistered) {
            noisyReceiverRegistered = true;
            IntentFilter filter = new IntentFilter(
                    AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            try {
                radioContext.registerReceiver(noisyReceiver, filter);
            } catch (Exception ignored) {}
        }

        // Compares by reference. Only the very same ready Playable avoids a rebuild, while an
        // equal but distinct object goes through prepare().
        if (player != null
                && player.getPlaybackState() == Player.STATE_READY
                && playable == currentPlayable) {

            // A paused player is simply unpaused. An already playing one just gets its
            // notification refreshed, the service timeout cancelled and progress updates
            // rescheduled.
            if (!player.getPlayWhenReady()) player.setPlayWhenReady(true);
            else {
                radioService.updateNotification(PlaybackStateCompat.STATE_PLAYING);
                if (radioService.timeoutHandler != null)
                    radioService.timeoutHandler.removeCallbacks(
                            radioService.timeoutRunnable);
                radioService.scheduleProgressUpdate();
            }
            return;
        }

        // Dropping the old decision lets prepare() set pendingStart afresh for the new item;
        // replaying the same item keeps the earlier value.
        if (currentPlayable != playable)
            pendingStart = null;

        // prepare() runs before currentPlayable changes, so the new player exists when the field
        // switches to the new item.
        prepare(playable);
        currentPlayable = playable;
    }

    public final void resume() {
        if (player == null) return;
        // Unless the player is ready, nothing is resumed: focus is released and it is stopped.
        if (player.getPlaybackState() != Player.STATE_READY) {
            abandonFocus();
            player.stop();
            return;
        }
        // Readiness is already checked above, so only the play flag and a prepare call are needed
        // here.
        if (!player.getPlayWhenReady()) player.setPlayWhenReady(true);
        player.prepare();
    }

    // ================= PREPARE =================

    public final void prepare(Playable playable) {

        // The listener is removed before stop and release, so it gets no callbacks from the old
        // player while that player is torn down.
        if (player != null) {
            player.removeListener(playerListener);
            player.stop();
            player.release();
            player = null;
        }

        String url;
        // Any Playable that is not a Podcast is cast to Radio, so a third subtype would throw
        // ClassCastException.
        boolean isPodcast = playable instanceof Podcast;
        resumable = false;

        if (isPodcast) {
            Podcast podcast = (Podcast)playable;
            url = podcast.getStreamURL();
            resumable = TextUtils.isEmpty(podcast.getDisableCache());
        } else {
            url = ((Radio)playable).getStreamURL();
        }

        // The builder's defaults (initial bitrate estimates, clock, network-change reset, sliding
        // window) are copied into a fresh meter. It is later the transfer listener of the data
        // sources and is given to the podcast cache factory.
        DefaultBandwidthMeterBuilder meterBuilder = new DefaultBandwidthMeterBuilder(radioContext);
        HashMap initialEstimates = (HashMap) meterBuilder.initialBitrateEstimates;
        Clock clock = (Clock) meterBuilder.clock;
        boolean resetOnChange = meterBuilder.resetOnNetworkTypeChange;
        Context meterContext = (Context) meterBuilder.context;
        int maxWeight = meterBuilder.slidingWindowMaxWeight;

        DefaultBandwidthMeter factory = new DefaultBandwidthMeter(
                meterContext,
                initialEstimates,
                maxWeight,
                clock,
                resetOnChange
        );

        // Podcasts get a custom load control, while radio keeps the builder's default.
        if (isPodcast) {
            DefaultAllocator alloc = new DefaultAllocator();

            // Buffer bounds are validated before the load control is built
            DefaultLoadControl.assertGreaterOrEqual(5000, 0, "bufferForPlaybackMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(2500, 0, "bufferForPlaybackAfterRebufferMs", "0");
            DefaultLoadControl.assertGreaterOrEqual(3600000, 5000, "minBufferMs", "bufferForPlaybackMs");
            DefaultLoadControl.assertGreaterOrEqual(3600000, 2500, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
            DefaultLoadControl.assertGreaterOrEqual(3600000, 3600000, "maxBufferMs", "minBufferMs");
            // Buffers up to one hour (3600000 ms for both min and max). Playback starts after 5000
            // ms are buffered, or after 2500 ms following a rebuffer. The assertions above check
            // the same ordering.
            DefaultLoadControl loadControl = new DefaultLoadControl(alloc, 3600000, 3600000, 5000, 2500);

            ExoPlayerBuilder builder = new ExoPlayerBuilder(radioContext);
            // Each builder allows only one build, so buildCalled is checked before it is set and a
            // second build from the same builder fails.
            Assertions.checkState(!builder.buildCalled);
            builder.loadControlSupplier = new PlayerLambda(loadControl, 0);
            Assertions.checkState(!builder.buildCalled);
            builder.buildCalled = true;
            player = new ExoPlayerImpl(builder);

        } else {
            // ExoPlayer default load control
            ExoPlayerBuilder builder = new ExoPlayerBuilder(radioContext);
            Assertions.checkState(!builder.buildCalled);
            builder.buildCalled = true;
            player = new ExoPlayerImpl(builder);

        }

        // A new listener is made for each player, because the old one was removed along with the
        // old player.
        playerListener = new RadioPlayerListener(this);
        player.listeners.add(playerListener);

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, write and read each time out after 30 seconds.
        httpBuilder.connectTimeout(30, unit);
        httpBuilder.writeTimeout(30, unit);
        httpBuilder.readTimeout(30, unit);
        OkHttpClient okHttp = httpBuilder.build();

        OkHttpDataSourceFactory dataSource =
                new OkHttpDataSourceFactory(okHttp);

        String userAgent;
        // A Radio's own non-empty user agent is used; podcasts and radios without one get the
        // default string below.
        if (!(playable instanceof Radio)
                || TextUtils.isEmpty(
                userAgent = ((Radio)playable).getUserAgent())) {
            String versionName = "?";
            try {
                String packageName = radioContext.getPackageName();
                versionName = radioContext.getPackageManager()
                        .getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {}
            // If the package lookup fails, versionName stays "?", giving "exoplayer2example/?
            // (Linux;Android <release>) ExoPlayerLib/2.19.1".
            userAgent = "exoplayer2example/" + versionName
                    + " (Linux;Android " + Build.VERSION.RELEASE
                    + ") ExoPlayerLib/2.19.1";
        }

        dataSource.userAgent = userAgent;
        // Bytes read through OkHttp are reported to the bandwidth meter.
        dataSource.transferListener = factory;

        // ================= SOURCE SELECTION =================

        DataSourceFactory upstreamFactory;
        // Resumable podcasts read through a cache factory tied to that Podcast; everything else
        // uses a plain default factory around the OkHttp source.
        if (resumable) {
            upstreamFactory = new PodcastCacheDataSourceFactory(
                    radioContext,
                    factory,
                    dataSource,
                    (Podcast)playable);
        } else {
            DefaultDataSourceFactory defaultFactory = new DefaultDataSourceFactory(radioContext, dataSource);
            upstreamFactory = defaultFactory;
            defaultFactory.transferListener = factory;
        }

        com.google.android.exoplayer2.audio.AudioAttributes audioAttrs = new com.google.android.exoplayer2.audio.AudioAttributes(2, 0, 1, 1, 0);

        // Apply the audio attributes to the player
        ExoPlayerImpl attrPlayer = player;
        attrPlayer.verifyApplicationThread();
        // Skipped on a released player. Renderers are messaged and listeners told only when the
        // attributes actually change.
        if (!attrPlayer.playerReleased) {
            boolean unchanged = Util.areEqual(attrPlayer.audioAttributes, audioAttrs);
            ListenerSet listeners = attrPlayer.listeners;
            if (!unchanged) {
                attrPlayer.audioAttributes = audioAttrs;
                attrPlayer.sendRendererMessage(1, 3, audioAttrs);
                listeners.queueEvent(20, new PlayerLambda(audioAttrs, 2));
            }
            AudioFocusManager focusManager = attrPlayer.audioFocusManager;
            focusManager.setAudioAttributes();
            attrPlayer.trackSelector.setAudioAttributes(audioAttrs);
            boolean attrPlayWhenReady = attrPlayer.getPlayWhenReady();
            // The focus manager is consulted again with the current state and play flag, and its
            // command decides the effective play-when-ready. The middle argument is 2 only when
            // playWhenReady is set and the command is not 1; otherwise it is 1.
            int attrCommand = focusManager.updateAudioFocus(attrPlayer.getPlaybackState(), attrPlayWhenReady);
            attrPlayer.updatePlayWhenReady(attrCommand,
                    attrPlayWhenReady && attrCommand != 1 ? 2 : 1,
                    attrPlayWhenReady);
            // Sends the queued attribute-change event to listeners.
            listeners.flushEvents();
        }

        // A substring test, so ".m3u8" anywhere in the URL, including in a query string, selects
        // HLS.
        boolean isHls = url.contains(".m3u8");
        ImmutableMap emptyHeaders = ImmutableMap.of();
        MediaSource mediaSource;

        // ================= HLS =================

        if (isHls) {

            // HLS items of either kind mark a pending start unless a value is already kept for
            // this playable.
            if (pendingStart == null)
                pendingStart = true;

            HlsMediaSource.Factory hlsFactory =
                    new HlsMediaSource.Factory(upstreamFactory);
            hlsFactory.loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy(200);

            ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
            DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
            drmBuilder.licenseRequestHeaders = emptyHeaders;
            ImmutableList emptyList = ImmutableList.of();
            drmBuilder.forcedSessionTrackTypes = emptyList;
            List streamKeys = Collections.emptyList();
            RequestMetadata requestInfo = RequestMetadata.EMPTY;
            Uri uri = Uri.parse(url);
            Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
            LocalConfiguration localConfig;
            if (uri != null) {
                DrmConfiguration drmConfig = drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null;
                // Declares the HLS MIME type explicitly. No DRM scheme is set, so drmConfig is
                // null.
                localConfig = new LocalConfiguration(uri, "application/x-mpegURL", drmConfig,
                        null, streamKeys, null, emptyList);
            } else {
                localConfig = null;
            }
            ClippingConfiguration clipping = new ClippingConfiguration(clippingBuilder);
            LiveConfiguration liveConfig = new LiveConfiguration(-9223372036854775807L, -9223372036854775807L,
                    -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
            MediaMetadata itemMetadata = MediaMetadata.EMPTY;
            MediaItem mediaItem = new MediaItem("", clipping, localConfig, liveConfig,
                    itemMetadata, requestInfo);

            // Fails with NullPointerException if no local configuration was built.
            localConfig.getClass();
            HlsPlaylistParserFactory baseParserFactory = hlsFactory.playlistParserFactory;
            List itemStreamKeys = localConfig.streamKeys;
            // With the empty stream-key list this keeps the factory's own parser factory, without
            // filtering.
            HlsPlaylistParserFactory parserFactory = !itemStreamKeys.isEmpty()
                    ? new FilteringHlsPlaylistParserFactory(baseParserFactory, itemStreamKeys)
                    : baseParserFactory;
            HlsExtractorFactory extractorFactory = hlsFactory.extractorFactory;
            DrmSessionManager drmManager = hlsFactory.drmSessionManagerProvider.get(mediaItem);
            DefaultLoadErrorHandlingPolicy errorPolicy = hlsFactory.loadErrorHandlingPolicy;
            hlsFactory.playlistTrackerFactory.getClass();
            DefaultHlsDataSourceFactory trackerSourceFactory = hlsFactory.hlsDataSourceFactory;
            // The tracker shares the error policy and parser factory with the media source built
            // below.
            DefaultHlsPlaylistTracker playlistTracker =
                    new DefaultHlsPlaylistTracker(trackerSourceFactory, errorPolicy, parserFactory);
            DefaultCompositeSequenceableLoaderFactory compositeFactory = hlsFactory.compositeSequenceableLoaderFactory;
            long timeOffset = hlsFactory.elapsedRealTimeOffsetMs;
            boolean chunkless = hlsFactory.allowChunklessPreparation;
            int metadataType = hlsFactory.metadataType;
            DefaultHlsDataSourceFactory chunkSourceFactory = hlsFactory.hlsDataSourceFactory;

            mediaSource = new HlsMediaSource(mediaItem, chunkSourceFactory, extractorFactory,
                    compositeFactory, drmManager, errorPolicy, playlistTracker,
                    timeOffset, chunkless, metadataType);

            // Repeat mode 1 is applied to every HLS item, podcast or radio.
            player.setRepeatMode(1);
        }

        // ================= PROGRESSIVE =================

        else {

            // Only radio streams mark a pending start here; progressive podcasts leave
            // pendingStart as it is.
            if (!isPodcast && pendingStart == null)
                pendingStart = true;

            DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();
            ProgressiveMediaExtractorFactory extractorProvider = new ProgressiveMediaExtractorFactory(extractors, 11);
            Object drmLock = new Object();
            DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy(-1);

            ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
            DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
            drmBuilder.licenseRequestHeaders = emptyHeaders;
            ImmutableList emptyList = ImmutableList.of();
            drmBuilder.forcedSessionTrackTypes = emptyList;
            List streamKeys = Collections.emptyList();
            RequestMetadata requestInfo = RequestMetadata.EMPTY;
            Uri uri = Uri.parse(url);
            Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
            LocalConfiguration localConfig;
            if (uri != null) {
                DrmConfiguration drmConfig = drmBuilder.scheme != null ? new DrmConfiguration(drmBuilder) : null;
                // No MIME type is given, so the format is left to the extractors.
                localConfig = new LocalConfiguration(uri, null, drmConfig,
                        null, streamKeys, null, emptyList);
            } else {
                localConfig = null;
            }
            ClippingConfiguration clipping = new ClippingConfiguration(clippingBuilder);
            LiveConfiguration liveConfig = new LiveConfiguration(-9223372036854775807L, -9223372036854775807L,
                    -9223372036854775807L, -3.4028235E38F, -3.4028235E38F);
            MediaMetadata itemMetadata = MediaMetadata.EMPTY;
            MediaItem mediaItem = new MediaItem("", clipping, localConfig, liveConfig,
                    itemMetadata, requestInfo);

            localConfig.getClass();
            mediaItem.localConfiguration.getClass();
            // The DRM manager comes from the item's DRM configuration; without one, the
            // DRM_UNSUPPORTED manager is used.
            DrmConfiguration itemDrmConfig = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmManager;
            if (itemDrmConfig != null && Util.SDK_INT >= 18) {
                synchronized (drmLock) {
                    DefaultDrmSessionManager sessionManager;
                    if (!itemDrmConfig.equals(null)) {
                        sessionManager = DefaultDrmSessionManager.createManager(itemDrmConfig);
                    } else {
                        sessionManager = null;
                    }
                    sessionManager.getClass();
                    drmManager = sessionManager;
                }
            } else {
                drmManager = DrmSessionManager.DRM_UNSUPPORTED;
            }

            mediaSource = new ProgressiveMediaSource(mediaItem, upstreamFactory, extractorProvider,
                    drmManager, errorPolicy);

            // Podcasts use repeat mode 0 and radio streams mode 1.
            player.setRepeatMode(isPodcast
                    ? 0
                    : 1);
        }

        // ================= RESUME =================

        boolean needReset = true;

        if (resumable) {
            PodcastManager pm =
                    PodcastManager.getInstance();
            // A stored position above zero triggers the seek. The seek target, however, is the
            // podcast's own resume seconds times 1000, so 95 s becomes 95000 ms.
            long pos =
                    pm.loadResumePosition(
                            radioContext,
                            (Podcast)playable);

            if (pos > 0) {
                player.seekTo(
                        player.getCurrentMediaItemIndex(),
                        ((Podcast)playable)
                                .getResumePositionInSec() * 1000L);
                // The seek comes before setMediaSources. Passing false there keeps that seek
                // position, while true starts the new source from its default position.
                needReset = false;
            }
        }

        player.verifyApplicationThread();
        player.setMediaSources(
                Collections.singletonList(mediaSource),
                needReset);

        player.verifyApplicationThread();

        boolean playWhenReady = player.getPlayWhenReady();
        int state = 2;
        // State 2 is passed to the focus manager, and its command again sets the effective
        // play-when-ready.
        int focusCommand = player.audioFocusManager.updateAudioFocus(state, playWhenReady);
        player.updatePlayWhenReady(focusCommand, playWhenReady && focusCommand != 1 ? 2 : 1, playWhenReady);

        PlaybackInfo playbackInfo = player.playbackInfo;
        // Only an idle player gets this prepare step. It clears any old error and picks state 4
        // for an empty timeline or 2 otherwise.
        if (playbackInfo.playbackState == Player.STATE_IDLE) {
            PlaybackInfo playbackState = playbackInfo.copyWithPlaybackError(null);
            playbackState = playbackState.copyWithPlaybackState(playbackState.timeline.isEmpty() ? 4 : 2);
            // Counts the operation that the internal player must acknowledge before this snapshot
            // is replaced by its updates.
            player.pendingOperationAcks++;
            SystemHandlerWrapper playbackHandler = player.internalPlayer.handler;
            playbackHandler.getClass();
            SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
            message.message = playbackHandler.handler.obtainMessage(0);
            message.sendToTarget();
            // Publishes the new playback info to listeners.
            player.updatePlaybackInfo(playbackState, 1, 1, false, 5, -9223372036854775807L, -1);
        }

        player.prepare();
        // Playback always starts on its own after prepare, whatever the flag was before.
        player.setPlayWhenReady(true);

        // The position record starts from zero for each newly prepared item.
        lastPositionMs = 0L;
    }

    // ================= CONTROL =================

    public final void pauseAndScheduleStop() {
        // Acts only on active playback, so a stop is never armed for a player that is already
        // paused or still buffering.
        if (player == null) return;
        // Acts only when the player is ready and set to play. Otherwise no stop is scheduled.
        if (player.getPlaybackState() == Player.STATE_READY
                && player.getPlayWhenReady()) {
            player.setPlayWhenReady(false);
            scheduleStop();
        }
    }

    private void handleStop() {
        // Runs on stopHandler STOP_DELAY_MS after the last scheduleStop(), unless release() has
        // removed it first.
        radioService.stopSelf();
    }

    public final void release() {
        pausedByFocusLoss = false;
        abandonFocus();

        if (stopHandler != null) {
            stopHandler.removeCallbacks(stopRunnable);
            stopHandler = null;
        }

        // Needs a live player: calling this again after release() throws NullPointerException.
        player.removeListener(playerListener);
        player.release();
        player = null;
        playerListener = null;
    }
    public final void abandonFocus() {

        Context ctx = radioContext;

        // Focus is abandoned only while the noisy receiver is registered, so a second call does
        // nothing.
        if (!noisyReceiverRegistered) return;

        noisyReceiverRegistered = false;

        try {
            ctx.unregisterReceiver(noisyReceiver);
        } catch (Exception ignored) {}

        AudioManager am =
                (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

        // focusRequest is only built on API 26+, so a non-null request implies the newer call is
        // available; otherwise the legacy listener-based call is used.
        if (focusRequest != null) {
            if (Build.VERSION.SDK_INT >= 26) {
                am.abandonAudioFocusRequest(focusRequest);
            }
        } else {
            am.abandonAudioFocus(this);
        }
    }

    public final void markPausedByFocusLoss() {
        // Leaves the flag unset when the user had already paused, so regaining focus does not
        // start playback the user stopped.
        if (player == null) return;
        if (player.getPlaybackState() == Player.STATE_READY
                && player.getPlayWhenReady())
            pausedByFocusLoss = true;
    }

    public final void scheduleStop() {
        // Re-arming cancels any pending stop first, so at most one stop is queued and the 150 s
        // delay restarts from the last call.
        if (stopHandler == null)
            stopHandler = new Handler();
        else
            stopHandler.removeCallbacks(stopRunnable);
        stopHandler.postDelayed(stopRunnable, STOP_DELAY_MS);
    }

    // ================= FOCUS =================

    public final boolean requestFocus() {

        AudioManager am =
                (AudioManager) radioContext.getSystemService(
                        Context.AUDIO_SERVICE);

        int result;

        if (Build.VERSION.SDK_INT >= 26) {

            if (focusRequest == null) {
                AudioAttributes attrs =
                        new AudioAttributes.Builder()
                                .setUsage(
                                        AudioAttributes.USAGE_MEDIA)
                                .setContentType(
                                        AudioAttributes.CONTENT_TYPE_MUSIC)
                                .build();

                // Accepts a delayed gain, but only AUDIOFOCUS_REQUEST_GRANTED counts as success
                // below, so a delayed answer makes play() treat focus as denied.
                focusRequest =
                        new AudioFocusRequest.Builder(
                                AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(attrs)
                                .setAcceptsDelayedFocusGain(true)
                                .setOnAudioFocusChangeListener(this)
                                .build();
            }

            result = am.requestAudioFocus(focusRequest);

        } else {

            // Before API 26 the legacy call asks for full media-stream focus with this object as
            // the listener.
            result = am.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {

        // Events not listed here are ignored.
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                try {
                    TelephonyManager tm =
                            (TelephonyManager)
                                    radioContext
                                            .getApplicationContext()
                                            .getSystemService(
                                                    Context.TELEPHONY_SERVICE);

                    // During an off-hook call, focus gain does not resume and pausedByFocusLoss
                    // stays set for a later gain. If reading the call state throws, the check is
                    // skipped.
                    if (tm.getCallState()
                            == TelephonyManager.CALL_STATE_OFFHOOK)
                        return;
                } catch (Exception ignored) {}

                // The flag is cleared before resume(), so each focus loss leads to at most one
                // automatic resume.
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false;
                    resume();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            // All three loss kinds, including the one that would allow ducking, are handled alike:
            // the player pauses and a delayed stop is armed.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Runs before the pause: once paused, playWhenReady no longer holds and the flag
                // would never be set.
                markPausedByFocusLoss();
                pauseAndScheduleStop();
                break;
        }
    }
}
