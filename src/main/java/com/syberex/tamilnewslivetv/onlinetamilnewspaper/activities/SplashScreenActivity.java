/*
 * Decides how the app starts. onCreate jumps straight to a notification's story when topic and
 * podcast data are loaded, the intent carries a notification card and no config refresh is due.
 * Otherwise it observes the view model's config and sign-in states, runs startSplash and updates
 * the rating-prompt and open-count preferences. startSplash requires Google Play services, plays
 * the intro animations and calls initAds. initAds needs a usable network, starts ad-host loading
 * and Mobile Ads initialization, then launches the startup checks on the view model. Without a
 * network, showError hides the splash behind a snackbar. The result of the Play services dialog
 * re-runs startSplash.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import androidx.lifecycle.ViewModelProvider;

import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.ads.internal.client.AdsFlagRegistry;
import com.google.android.gms.ads.internal.client.MobileAdsSettingsClient;
import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;
import com.google.android.gms.ads.internal.client.InitRunnable;
import com.google.android.gms.ads.internal.client.InitStatusListener;

import com.google.android.gms.ads.internal.util.AdsExecutors;
import com.google.android.gms.ads.internal.util.client.AdsLog;

import android.preference.PreferenceManager;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewCompat;

import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.utils.VersionUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.AdHostListLoader;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.google.android.gms.internal.ads.zzbbw;
import com.google.android.gms.internal.ads.zzbdq;
import com.google.android.gms.internal.ads.zzboi;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarLayout;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import app.home.ClickHandler;

import ui.InitListener;
import app.ui.SplashConfigObserver;

import app.splash.SplashInitializer;
import app.splash.StartupChecksTask;

public class SplashScreenActivity extends AppCompatActivity {
    public View rootView;
    public SplashInitializer viewModel;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 101 matches the Play services error dialog shown by startSplash. Whatever
        // the result code, startSplash runs again and re-checks availability.
        if (requestCode == 101)
            startSplash();
        else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // All four conditions must hold. If any fails, the notification extra is ignored and the
        // normal splash runs.
        if (TopicManager.getInstance().categories != null && PodcastManager.getInstance().podcastHeads != null && getIntent().hasExtra("NOTIFICATION_EXTRA") && !TopicManager.getInstance().shouldRefreshConfig()) {
                openFromNotification();
                return;
            }

        rootView = findViewById(R.id.splash_root);
        // Obtained through ViewModelProvider, so the same instance survives configuration changes;
        // initAds also uses its fallbackScope.
        viewModel = new ViewModelProvider(this).get(SplashInitializer.class);
        viewModel.getConfigState().observe(this, new SplashConfigObserver(this,0));
        viewModel.getSignInState().observe(this, new SplashConfigObserver(this,1));
        startSplash();
        // Cleared after startSplash has begun, which may already have launched the startup checks.
        TopicManager.getInstance().initialized = false;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String currentAppVersion = VersionUtils.getVersionName(this);
        String previousAppVersion = preferences.getString("key_app_rating_version", "");

        // A new app version resets the rating prompt state and the open counter.
        if (!currentAppVersion.equals(previousAppVersion)) {
            // Example: a stored "DONE" becomes "RESET_DONE" and "NO" becomes "RESET_NO". Any other
            // value, including none, is removed, because putString with null removes the key. The
            // open count restarts at 1, so this launch counts as the first open of the new
            // version.
            final String rateUsDone = preferences.getString("preference_rate_us", "");
            if ("DONE".equals(rateUsDone)) {
                preferences.edit().putString("preference_rate_us", "RESET_DONE").apply();
            } else if ("NO".equals(rateUsDone)) {
                preferences.edit().putString("preference_rate_us", "RESET_NO").apply();
            } else {
                preferences.edit().putString("preference_rate_us", null).apply();
            }
            preferences.edit().putString("key_app_rating_version", currentAppVersion).apply();
            preferences.edit().putLong("key_app_open_count", 1).apply();
        } else {
            // Example: a stored count of 4 becomes 5; a missing key reads 0 and becomes 1.
            long openCount = preferences.getLong("key_app_open_count", 0);
            preferences.edit().putLong("key_app_open_count", ++openCount).apply();
        }
    }

    /**
     * Hides the splash root and shows an indefinite snackbar with a retry action, anchored on
     * splash_error; it stays until dismissed.
     */
    public final void showError(String error) {
        rootView.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(findViewById(R.id.splash_error), error, BaseTransientBottomBar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.retry, new ClickHandler(this,11));
        SnackbarLayout materialSnackbar = snackbar.view;
        // The snackbar's first child is cast to SnackbarContentLayout so its action text can be
        // coloured red. The message is white and may wrap to five lines.
        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) materialSnackbar.getChildAt(0);
        snackbarContentLayout.getActionView().setTextColor(Color.RED);
        TextView textView = materialSnackbar.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        snackbar.show();
    }

    public final void startSplash() {
        GoogleApiAvailability availability = GoogleApiAvailability.INSTANCE;
        int resultCode = availability.isGooglePlayServicesAvailable(SplashScreenActivity.this, GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Play services must be available before the splash continues.
        if (resultCode != 0) {
            // The listed result codes get an error dialog whose result comes back with request
            // code 101. Any other failure goes through makeGooglePlayServicesAvailable. Either way
            // the splash stops here.
            if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 9)
                availability.getErrorDialog(this, resultCode, 101, null).show();
            else availability.makeGooglePlayServicesAvailable(this);
            return;
        }

        // Stamped only after Play services passed the check.
        TopicManager.getInstance().lastFetchTime = System.currentTimeMillis();
        View splashText = findViewById(R.id.splash_text);
        // Timeline: the text slides up over 500 ms. The image moves 300 px up from 300 ms to 1300
        // ms. The progress view moves 50 px down and fades in from 500 ms to 1200 ms. The root
        // fades in from 700 ms to 800 ms.
        Animation slide = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide.setDuration(500);
        splashText.setAnimation(slide);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(findViewById(R.id.splash_image));
        animator.translationY(-300);
        animator.setStartDelay(300);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator(1.2f));
        animator.start();

        animator = ViewCompat.animate(findViewById(R.id.loading_progress));
        animator.translationY(50);
        animator.alpha(1);
        animator.setStartDelay(500);
        animator.setDuration(700);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        animator = ViewCompat.animate(rootView);
        animator.alpha(1);
        animator.setStartDelay(700);
        animator.setDuration(100);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        // Ads start at once rather than after the animations end.
        initAds();
    }

    /**
     * Falls back to HomeActivity and finishes when the card is missing or has neither a URL nor a
     * story key. A story key wins over a URL, so a card with both opens NewsDetailActivity. The
     * card is also stored as the topic manager's latest card.
     */
    public final void openFromNotification() {

        NewsCard card = (NewsCard) getIntent().getSerializableExtra("NOTIFICATION_EXTRA");
        if (card == null || (TextUtils.isEmpty(card.getUrl()) && TextUtils.isEmpty(card.getStoryKey()))) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        TaskStackBuilder stackBuilder = new TaskStackBuilder(this);
        Intent detailIntent;
        Intent homeIntent;
        TopicManager.getInstance().latestCard = card;
        if (!TextUtils.isEmpty(card.getStoryKey())) {
            detailIntent = new Intent(this, NewsDetailActivity.class);
            detailIntent.putExtra("NOTIFICATION_EXTRA", card);
        } else {
            String url = card.getUrl();
            detailIntent = new Intent(this, NewsWebActivity.class);
            detailIntent.putExtra("EXTRA_URL", url);
            detailIntent.putExtra("EXTRA_SHOW_MENU", true);
        }
        homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.putExtra("EXTRA_NEWS_CATEGORY", card.getCategory());
        // The declared parent stack of NewsDetailActivity is added whichever detail screen is
        // used. Home, with the card's category, goes next and the detail intent last, so back from
        // the detail leads to home.
        stackBuilder.addParentStack(new ComponentName((ContextWrapper) stackBuilder.mSourceContext, NewsDetailActivity.class));
        stackBuilder.mIntents.add(homeIntent);
        stackBuilder.mIntents.add(detailIntent);
        stackBuilder.startActivities();
    }

    public final void initAds() {
        // Only an active network with Wi-Fi, cellular, Ethernet or Bluetooth transport counts. A
        // null network, null capabilities or any other transport falls through to the connectivity
        // error.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities nwCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (nwCapabilities != null &&
                    (nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            nwCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))){
                GlobalScope appScope = GlobalScope.INSTANCE;
                // Ad-host loading runs on the IO dispatcher in the global scope, so it is not tied
                // to this activity's lifecycle.
                BuildersKt.launch(appScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, cont) -> AdHostListLoader.INSTANCE.load(cont));
                InitListener listener = new InitListener();
                MobileAdsSettingManager settingsManager = MobileAdsSettingManager.getInstance();
                Object lock = settingsManager.lock;
                // Only the first caller starts the ads initialization; later callers are queued.
                initialization:
                {
                    synchronized (lock) {
                        if (settingsManager.initializing) {
                            ((ArrayList) (settingsManager.listeners)).add(listener);
                            break initialization;
                        }
                        // When already initialized, only the current status is read and this
                        // listener is never registered.
                        if (settingsManager.initialized) {
                            settingsManager.currentStatus();
                            break initialization;
                        }
                        settingsManager.initializing = true;
                        ((ArrayList) (settingsManager.listeners)).add(listener);
                    }
                    // The first lock is released before client setup, so a concurrent caller can
                    // see the initializing flag and queue its listener while this runs. A
                    // RemoteException is logged, and initialization still goes on.
                    synchronized (settingsManager.settingsLock) {
                        try {
                            settingsManager.ensureClient(this);
                            ((MobileAdsSettingsClient) settingsManager.client).registerStatusListener(new InitStatusListener(settingsManager));
                            ((MobileAdsSettingsClient) settingsManager.client).registerAdapterFactory(new zzboi());
                        } catch (RemoteException e) {
                            AdsLog.error("MobileAdsSettingManager initialization failed", e);
                        }
                        zzbbw.zza(this);
                        // Two flags, each combined with the same registry flag, choose where
                        // initialization runs: first the background executor, then the worker
                        // executor, otherwise the calling thread.
                        if (((Boolean) zzbdq.zza.zze()).booleanValue() && ((Boolean) AdsFlagRegistry.INSTANCE.flagReader.zza(zzbbw.zzkk)).booleanValue()) {
                            AdsLog.info("Initializing on bg thread");
                            AdsExecutors.BACKGROUND.execute(new InitRunnable(settingsManager, this, 0));
                        } else if (((Boolean) zzbdq.zzb.zze()).booleanValue() && ((Boolean) AdsFlagRegistry.INSTANCE.flagReader.zza(zzbbw.zzkk)).booleanValue()) {
                            AdsExecutors.WORKER.execute(new InitRunnable(settingsManager, this, 1));
                        } else {
                            AdsLog.info("Initializing on calling thread");
                            settingsManager.startInitialization(this);
                        }
                    }
                }
                // The startup checks launch after every path through the ads block, including the
                // early exits, and the return skips the error.
                BuildersKt.launch((CoroutineScope) viewModel.fallbackScope.getValue(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new StartupChecksTask(viewModel, this).invoke(cont));
                return;
            }
        }
        // Reached when there is no active network, no capabilities or none of the four accepted
        // transports.
        showError(getString(R.string.connectivity_error));
    }
}
