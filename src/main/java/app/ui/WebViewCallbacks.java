/*
 * Switches each WebChromeClient callback by kind between news-page and YouTube-player behaviour.
 * For kind 0 it turns page-load progress into the NewsWebActivity swipe-refresh spinner and
 * refuses new windows. For kind 1 it forwards fullscreen entry and exit to the
 * WebViewYouTubePlayer listener and supplies a fallback video poster. In every other case it uses
 * the WebChromeClient defaults.
 */
package app.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsWebActivity;

import tasks.CallbackTask;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

/**
 * One chrome client serves two hosts, chosen by kind: kind 0 casts host to NewsWebActivity and
 * kind 1 casts it to WebViewYouTubePlayer. A host of another type throws ClassCastException.
 */
public final class WebViewCallbacks extends WebChromeClient {
	public final KeyEvent.Callback host;
	// 0: news page client, 1: fullscreen video client
	public final int kind;

	public WebViewCallbacks(KeyEvent.Callback host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final Bitmap getDefaultVideoPoster() {
		switch (kind) {
			case 1:
				Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
				// A null default poster is replaced with a 1x1 RGB_565 bitmap, so the WebView
				// always gets a poster object for kind 1.
				return defaultVideoPoster == null ? Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565) : defaultVideoPoster;
			default:
				return super.getDefaultVideoPoster();
		}
	}

	@Override
	public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		switch (kind) {
			case 0:
				// Returning false refuses every popup or new window the news page asks for.
				return false;
			default:
				return super.onCreateWindow(webView, isDialog, isUserGesture, resultMsg);
		}
	}

	@Override
	public final void onHideCustomView() {
		switch (kind) {
			case 1:
				// super runs before the listener is told, the same order as on entry.
				super.onHideCustomView();
				((WebViewYouTubePlayer) host).listener.onExitFullscreen();
				return;
			default:
				super.onHideCustomView();
				return;
		}
	}

	@Override
	public final void onProgressChanged(WebView webView, int newProgress) {
		switch (kind) {
			case 0:
				NewsWebActivity newsWebActivity = (NewsWebActivity) host;
				// Progress 100 stops the spinner and any lower value starts it. The mRefreshing
				// checks avoid repeated setRefreshing calls: progress 30 then 60 sets refreshing
				// only once. swipeRefresh must be non-null here.
				if (newProgress == 100) {
					SwipeRefreshLayout swipeRefreshLayout = newsWebActivity.swipeRefresh;
					if (swipeRefreshLayout.mRefreshing) {
						swipeRefreshLayout.setRefreshing(false);
					}
				} else {
					SwipeRefreshLayout swipeRefreshLayout2 = newsWebActivity.swipeRefresh;
					if (!swipeRefreshLayout2.mRefreshing) {
						swipeRefreshLayout2.setRefreshing(true);
					}
				}
				return;
			default:
				super.onProgressChanged(webView, newProgress);
				return;
		}
	}

	@Override
	public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
		switch (kind) {
			case 1:
				// super runs first. Then the listener gets the fullscreen view and a CallbackTask
				// of kind 7 holding the callback that WebView uses to learn that the custom view
				// was dismissed.
				super.onShowCustomView(view, customViewCallback);
				WebViewYouTubePlayer fullscreenHost = (WebViewYouTubePlayer) host;
				CallbackTask callbackTask = new CallbackTask(customViewCallback, 7);
				fullscreenHost.listener.onEnterFullscreen(view, callbackTask);
				return;
			default:
				super.onShowCustomView(view, customViewCallback);
				return;
		}
	}
}
