/*
 * Robolectric tests of the in-app web screen. The first test launches a card that has a URL but no
 * story through NewsDetailActivity.launch. It checks the page that loaded, the subtitle, the
 * WebView settings, the loading spinner, swipe reload, the menu, and that back leaves at once. The
 * second test starts the screen directly as a named site with full web support and checks the
 * title, and that back steps through the WebView history instead of finishing. ShadowWebView
 * records loads and history, which is what the assertions read.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsWebActivityTest {

    @Test
    public void anArticlePageLoadsWithItsMenuReloadsOnSwipeAndBackLeaves() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // A card with no story opens as its page.
        NewsCard card = new com.google.gson.Gson().fromJson("{\"title\":\"Port handles record cargo\",\"url\":\"https://example.org/port\"}", NewsCard.class);
        NewsDetailActivity.launch(home, card);
        NewsWebActivity web = AppTestSupport.start(NewsWebActivity.class, AppTestSupport.nextStartedActivity());
        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://example.org/port", page.getLastLoadedUrl());
        // The subtitle is the URL without its scheme.
        assertEquals("example.org/port", web.getActionBar().getSubtitle().toString());
        WebSettings settings = web.webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_NO_CACHE, settings.getCacheMode());
        assertTrue(settings.getUserAgentString().contains("Chrome/83"));

        // Loading progress drives the spinner; a swipe reloads the page it opened with.
        SwipeRefreshLayout refresh = web.swipeRefresh;
        // The chrome client's progress callback is called directly. At 40 the spinner shows, and
        // at 100 it stops.
        page.getWebChromeClient().onProgressChanged(web.webView, 40);
        assertTrue(refresh.mRefreshing);
        page.getWebChromeClient().onProgressChanged(web.webView, 100);
        assertFalse(refresh.mRefreshing);
        // Loading another URL first proves that onRefresh reloads the URL the screen opened with,
        // not whatever page is current.
        web.webView.loadUrl("https://example.org/other");
        web.onRefresh();
        assertEquals("https://example.org/port", page.getLastLoadedUrl());

        ShadowApplication app = shadowOf(web.getApplication());
        assertFalse(shadowOf(web).getOptionsMenu().findItem(R.id.menu_news_detail_text_size).isVisible());
        shadowOf(web).clickMenuItem(R.id.menu_news_detail_open_browser_ext);
        Intent browser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/port", browser.getDataString());
        shadowOf(web).clickMenuItem(R.id.menu_news_detail_save);
        // The saved card is TopicManager's latestCard, which is expected to be the card that was
        // launched.
        assertTrue(NewsStorage.getInstance().isSavedForLater(web, TopicManager.getInstance().latestCard));

        // Without full web support back leaves at once, history or not.
        page.pushEntryToHistory("https://example.org/port");
        page.pushEntryToHistory("https://example.org/other");
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aNewspaperSiteShowsItsNameAndBackStepsThroughItsPages() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        // EXTRA_ENABLE_FULL_WEB_SUPPORT is what makes back walk the history. EXTRA_NAME supplies
        // the action bar title.
        Intent intent = new Intent(home, NewsWebActivity.class).putExtra("EXTRA_URL", "https://example.org/")
                .putExtra("EXTRA_NAME", "Evening Post").putExtra("EXTRA_ENABLE_FULL_WEB_SUPPORT", true);
        NewsWebActivity web = AppTestSupport.start(NewsWebActivity.class, intent);
        assertEquals("Evening Post", web.getActionBar().getTitle().toString());
        ShadowWebView page = shadowOf(web.webView);
        page.pushEntryToHistory("https://example.org/");
        page.pushEntryToHistory("https://example.org/sport");
        web.onBackPressed();
        assertFalse(web.isFinishing());
        // Exactly one goBack call and no finish: back moved one page within the site.
        assertEquals(1, page.getGoBackInvocations());
    }
}
