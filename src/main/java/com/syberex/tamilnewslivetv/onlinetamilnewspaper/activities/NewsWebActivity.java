/*
 * Loads a single URL in a WebView with pull-to-refresh, zoom, JavaScript, DOM storage and optional
 * dark rendering. The intent extras decide the behaviour: EXTRA_URL is the page, and
 * EXTRA_ENABLE_FULL_WEB_SUPPORT enables a toolbar title from EXTRA_NAME and back navigation
 * through page history. EXTRA_SHOW_MENU adds save, share and open-externally items. Saving works
 * on TopicManager.latestCard, so callers that show the menu must set it first, as
 * NewsDetailActivity.launch does. The WebView follows the activity lifecycle through onPause,
 * onResume and onDestroy.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import app.ui.AdBlockingWebViewClient;

import androidx.core.content.ContextCompat;

import androidx.swiperefreshlayout.widget.OnRefreshListener;

import androidx.webkit.internal.ApiHelperForQ;

import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebkitToCompatConverter;

import app.analytics.AppAnalytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;

import androidx.webkit.WebViewFeature;

import java.io.ByteArrayInputStream;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ApiLevelHelpers;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import app.ui.BaseActivity;
import app.ui.WebViewCallbacks;

import app.utils.AppUtils;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

/**
 * Shows EXTRA_URL in a WebView. This activity is its own swipe-refresh listener, and a refresh reloads
 * the page.
 */
public class NewsWebActivity extends BaseActivity implements OnRefreshListener {
    /**
     * A zero-length text/plain response, served in place of requests to blocked ad hosts.
     */
    public static final WebResourceResponse EMPTY_RESPONSE = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream("".getBytes()));

    /**
     * Read once from EXTRA_ENABLE_FULL_WEB_SUPPORT. When false, the toolbar title is blank and
     * back leaves the activity instead of stepping through history.
     */
    public boolean fullWebSupport;
    public SwipeRefreshLayout swipeRefresh;
    public WebView webView;
    /**
     * onRefresh loads this value; onCreate sets it to EXTRA_URL.
     */
    public String currentUrl;

    @Override
    public final void onRefresh() {
        // Loads currentUrl rather than calling reload, so a refresh returns to whatever currentUrl
        // holds, not necessarily the page now shown.
        webView.loadUrl(currentUrl);
    }

    @Override
    public final void onBackPressed() {
        // Back steps through WebView history only in full web support mode.
        if (fullWebSupport && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);

        fullWebSupport = getIntent().getBooleanExtra("EXTRA_ENABLE_FULL_WEB_SUPPORT", false);

        String url = getIntent().getStringExtra("EXTRA_URL");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (fullWebSupport) {
            getSupportActionBar().setTitle(getIntent().getStringExtra("EXTRA_NAME"));
        } else {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled();
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);

        swipeRefresh = findViewById(R.id.news_web_swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.accent30), ContextCompat.getColor(this, R.color.accent20));
        swipeRefresh.setProgressViewOffset(false, getResources().getDimensionPixelSize(R.dimen.web_swipe_refresh_start_offset), getResources().getDimensionPixelSize(R.dimen.web_swipe_refresh_end_offset));
        webView = findViewById(R.id.news_web_view);
        WebSettings settings = webView.getSettings();
        // Pinch zoom works with no on-screen controls. The page uses a wide viewport, skips the
        // HTTP cache and reports a fixed mobile Chrome user-agent string.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setLoadWithOverviewMode(false);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setUserAgentString("Mozilla/5.0 (Linux; Android 8.0.0; Pixel 2 XL Build/OPD1.170816.004) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.61 Mobile Safari/537.36");
        // Dark rendering is applied only when the app's default night mode is 2. Algorithmic
        // darkening is preferred and is set only on Android Q and above; when the feature is
        // reported but the WebView lacks it, an UnsupportedOperationException is thrown. Otherwise
        // FORCE_DARK is used, through the framework when it supports it and otherwise through the
        // WebView support boundary.
        if (AppCompatDelegate.sDefaultNightMode == 2) {
            if (WebViewFeature.isFeatureSupported("ALGORITHMIC_DARKENING")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
                        ((WebSettingsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class, WebkitToCompatConverter.INSTANCE.mImpl.convertSettings(settings))).setAlgorithmicDarkeningAllowed(true);
                    } else {
                        throw WebViewFeatureInternal.getUnsupportedOperationException();
                    }
                }
            } else if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                ApiFeature forceDarkFeature = WebViewFeatureInternal.FORCE_DARK;
                if (forceDarkFeature.isSupportedByFramework()) {
                    ApiHelperForQ.setForceDark(settings);
                } else if (forceDarkFeature.isSupportedByWebView()) {
                    ((WebSettingsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebSettingsBoundaryInterface.class, WebkitToCompatConverter.INSTANCE.mImpl.convertSettings(settings))).setForceDark(2);
                } else {
                    throw WebViewFeatureInternal.getUnsupportedOperationException();
                }
            }
        }
        // This runs on Q and above for every night mode, outside the check above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ApiLevelHelpers.setForceDarkAllowed(webView);
        }
        currentUrl = url;
        webView.loadUrl(url);
        getSupportActionBar().setSubtitle(url.replace("https://", "").replace("http://", ""));
        webView.setWebChromeClient(new WebViewCallbacks(this, 0));
        webView.setWebViewClient(new AdBlockingWebViewClient(this, 1));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Without EXTRA_SHOW_MENU only the base menu is created. With it, the news-detail menu is
        // reused with the text-size item hidden and the external-browser item shown.
        if (!getIntent().getBooleanExtra("EXTRA_SHOW_MENU", false)) {
            return super.onCreateOptionsMenu(menu);
        }
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_news_detail, menu);
        menu.findItem(R.id.menu_news_detail_text_size).setVisible(false);
        menu.findItem(R.id.menu_news_detail_open_browser_ext).setVisible(true);
        // Save state is looked up for TopicManager.latestCard, not for a card passed in the
        // intent.
        if (NewsStorage.getInstance().isSavedForLater(this, TopicManager.getInstance().latestCard)) {
            menu.findItem(R.id.menu_news_detail_save).setIcon(R.drawable.ic_save_selected);
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the base onDestroy and must not be used after this.
        webView.destroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_news_detail_open_browser) {
            AppAnalytics.logEvent(this, "share_news_article");
            // Shares the original EXTRA_URL, not the page currently shown.
            AppUtils.shareUrl(this, getIntent().getStringExtra("EXTRA_URL"));
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_news_detail_save) {
            // The icon follows the toggle result: true means the card is now saved, and a removal
            // shows a toast.
            if (NewsStorage.getInstance().toggleSavedForLater(this, TopicManager.getInstance().latestCard)) {
                menuItem.setIcon(R.drawable.ic_save_selected);
                showErrorSnackbar();
            } else {
                menuItem.setIcon(R.drawable.ic_save);
                Toast.makeText(this, getString(R.string.removed_from_saved_article), Toast.LENGTH_LONG).show();
            }
            return true;
        }
        // The up arrow closes the activity directly, skipping WebView history even in full web
        // support mode.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (menuItem.getItemId() == R.id.menu_news_detail_open_browser_ext) {
            String url = getIntent().getStringExtra("EXTRA_URL");
            // Any failure, such as no app handling the view intent, is caught and ignored with no
            // message.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Keeps the WebView's own pause and resume state in step with the activity.
        webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        webView.onResume();
    }
}
