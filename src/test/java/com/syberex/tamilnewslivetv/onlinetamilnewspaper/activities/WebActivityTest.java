/*
 * Checks that WebActivity loads the right page under the right toolbar title when opened from the
 * settings legal rows or from the first-run terms dialog. It also checks that the screen finishes
 * without loading anything when given neither a link nor a page. Every opening is a recorded
 * intent that AppTestSupport.start turns into a WebActivity. The shadow WebView's last loaded URL
 * shows what the screen loaded.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void legalRowsOfSettingsShowTheirPagesUnderTheirTitles() throws Exception {
        SettingsActivity settings = openSettings();
        // Terms and disclaimer are bundled asset pages, while the privacy row loads the link from
        // the privacy_policy_link string.
        assertPage(settings, R.id.terms_view, "file:///android_asset/user_agreement.html", R.string.terms_and_conditions);
        assertPage(settings, R.id.disclaimer_view, "file:///android_asset/disclaimer.html", R.string.disclaimer_title);
        assertPage(settings, R.id.privacy_policy_view, settings.getString(R.string.privacy_policy_link), R.string.privacy_policy);
    }

    @Test
    public void firstRunTermsTextLinksToTheAgreementAndPrivacyPages() throws Exception {
        AppTestSupport.startHome();
        // On a fresh app the home start leaves the first-run terms dialog as the latest dialog,
        // and its more_text holds the clickable links.
        TextView terms = ShadowDialog.getLatestDialog().findViewById(R.id.more_text);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.getText().length(), ClickableSpan.class);
        // Only the first two of the three spans are tapped below.
        assertEquals(3, links.length);
        links[0].onClick(terms);
        WebActivity web = AppTestSupport.start(WebActivity.class, AppTestSupport.nextStartedActivity());
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        links[1].onClick(terms);
        web = AppTestSupport.start(WebActivity.class, AppTestSupport.nextStartedActivity());
        // The privacy link from the terms dialog loads the privacy_policy_url string.
        assertEquals(web.getString(R.string.privacy_policy_url), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withNeitherLinkNorPageTheScreenCloses() {
        // An intent with no extras carries neither a link nor a page.
        WebActivity web = AppTestSupport.start(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class));
        assertTrue(web.isFinishing());
        // A null last URL shows that nothing was loaded before the screen finished.
        assertEquals(null, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Taps a settings row, starts WebActivity from the intent it recorded, and compares the loaded
     * URL and the toolbar title with the expected string resource.
     */
    private static void assertPage(SettingsActivity settings, int row, String url, int title) throws Exception {
        settings.findViewById(row).performClick();
        Intent intent = AppTestSupport.nextStartedActivity();
        WebActivity web = AppTestSupport.start(WebActivity.class, intent);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(settings.getString(title), ((Toolbar) web.findViewById(R.id.toolbar_web)).getTitle().toString());
    }

    /** The settings screen with the session the splash leaves behind (made once by a real start). */
    private static SettingsActivity openSettings() throws Exception {
        // A real start runs only when categories or podcast heads are missing or the config is due
        // for refresh; otherwise the loaded session is reused.
        TopicManager topics = TopicManager.getInstance();
        if (topics.categories == null || PodcastManager.getInstance().podcastHeads == null || topics.shouldRefreshConfig()) {
            AppTestSupport.startHome();
        }
        return AppTestSupport.start(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
    }
}
