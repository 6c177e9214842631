/*
 * Tests what the splash screen starts for ads: the ads SDK and the list of blocked ad hosts. Every
 * test points the HTTPS proxy at a closed local port, so the list download always fails. Each test
 * also empties the static blockedHosts list first, since the tests expect it to start empty. The
 * first test follows the list from a full app start into a web page's request filter, the second
 * shows that nothing starts without a network, and the third calls the loader directly to see when
 * it keeps a list and how hosts match.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.internal.client.MobileAdsSettingManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.AdHostListLoader;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.BlockedHostMatcher;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** What the splash starts for ads: the ads SDK and the list of ad hosts the web pages may not load. */
@RunWith(RobolectricTestRunner.class)
public class AdsStartupTest {
    /**
     * The hosts the loader falls back to when the download fails, in the order it adds them.
     */
    private static final List<String> SEEDS = Arrays.asList("googlesyndication.com", "doubleclick.net",
            "ads.facebook.com", "adnxs.com", "criteo.com", "advertising.com", "adtech.com", "adsrvr.org",
            "googleadservices.com");

    @Before
    public void setUp() throws Exception {
        // The list server can't be reached from here: its download goes to a closed local port.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(free.getLocalPort()));
        }
        BlockedHostMatcher.blockedHosts.clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    @Test
    public void splashStartsTheAdsSdkAndTheHostListThatTheNewsPagesBlock() throws Exception {
        AppTestSupport.startHome();
        MobileAdsSettingManager ads = MobileAdsSettingManager.getInstance();
        assertTrue(ads.initialized);
        assertTrue(ads.listeners.isEmpty());
        // Waits up to 100 steps of 20 ms, 2 s in all, for the logged download failure, and stops
        // as soon as one appears.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty(); i++) AppTestSupport.idle(20);
        // The download failed and was logged; the known ad hosts are in the list all the same.
        assertFalse(ShadowLog.getLogsForTag("FirebaseCrashlytics").isEmpty());
        assertEquals(SEEDS, BlockedHostMatcher.blockedHosts);

        Application app = RuntimeEnvironment.getApplication();
        NewsWebActivity page = AppTestSupport.start(NewsWebActivity.class,
                new Intent(app, NewsWebActivity.class).putExtra("EXTRA_URL", "file:///android_asset/disclaimer.html"));
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        // The host is matched ignoring case and as a subdomain of googlesyndication.com, so the
        // page gets the shared empty response instead of the script.
        assertSame(NewsWebActivity.EMPTY_RESPONSE, client.shouldInterceptRequest(page.webView, request("https://pagead2.GoogleSyndication.com/ad.js")));
        // Null tells the WebView to load the request itself.
        assertNull(client.shouldInterceptRequest(page.webView, request("https://news.example.org/story.js")));
    }

    @Test
    public void withoutANetworkTheSplashShowsTheErrorAndStartsNothing() throws Exception {
        AppTestSupport.installProviders();
        Application app = RuntimeEnvironment.getApplication();
        // With no active network info the splash treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // 2.5 s of looper and wall time gives the splash room to start an activity, had it been
        // going to.
        AppTestSupport.idle(2500);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Nothing filled the host list either.
        assertTrue(BlockedHostMatcher.blockedHosts.isEmpty());
        TextView message = splash.findViewById(R.id.snackbar_text);
        assertEquals(app.getString(R.string.connectivity_error), message.getText().toString());
    }

    @Test
    public void hostListIsRebuiltUnlessADownloadFilledItAndMatchesSubdomains() throws Exception {
        // Eleven entries stand for a list that a download filled; the loader leaves such a list as
        // it is.
        List<String> downloaded = new ArrayList<>(Collections.nCopies(11, "tracker.example"));
        BlockedHostMatcher.blockedHosts.addAll(downloaded);
        load();
        assertEquals(downloaded, BlockedHostMatcher.blockedHosts);

        // Cut to two entries, the list no longer counts as filled, so the loader rebuilds it from
        // the seeds and drops the two leftovers.
        BlockedHostMatcher.blockedHosts.subList(2, 11).clear();
        load();
        assertEquals(SEEDS, BlockedHostMatcher.blockedHosts);

        assertTrue(BlockedHostMatcher.isBlockedHost("https://doubleclick.net/x"));
        // Subdomain matches ignore case in the host.
        assertTrue(BlockedHostMatcher.isBlockedHost("https://stats.Criteo.COM/x"));
        // A suffix only matches at a dot, so notcriteo.com is not a subdomain of criteo.com.
        assertFalse(BlockedHostMatcher.isBlockedHost("https://notcriteo.com/x"));
        assertFalse(BlockedHostMatcher.isBlockedHost("https://Criteo.com/x"));
        // A URL with no host is not blocked.
        assertFalse(BlockedHostMatcher.isBlockedHost("about:blank"));
    }

    private static void load() throws InterruptedException {
        // runBlocking drives the suspend load to completion on this thread, so the assertions see
        // the finished list.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> AdHostListLoader.INSTANCE.load(cont));
    }

    private static WebResourceRequest request(String url) {
        // A fixed request: a plain GET with no headers, not for the main frame, with no redirect
        // or gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
