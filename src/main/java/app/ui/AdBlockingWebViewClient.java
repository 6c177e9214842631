/*
 * Every resource request of the page passes through shouldInterceptRequest, where the full URL
 * goes to BlockedHostMatcher. A match gets NewsWebActivity's shared empty response, and anything
 * else falls back to WebViewClient's default.
 */
package app.ui;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsWebActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.BlockedHostMatcher;

/**
 * The news page's web client (kind 1): requests to hosts on the ad blocklist get the empty
 * response instead of reaching the network.
 */
public final class AdBlockingWebViewClient extends WebViewClient {
    public final NewsWebActivity activity;
    public final int kind;

    public AdBlockingWebViewClient(NewsWebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (BlockedHostMatcher.isBlockedHost(request.getUrl().toString())) {
            return NewsWebActivity.EMPTY_RESPONSE;
        }
        // The default returns null, which lets the WebView load the request itself.
        return super.shouldInterceptRequest(view, request);
    }
}
