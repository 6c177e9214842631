package app.splash;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsDisplayDTO;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PrefsProvider;

@RunWith(RobolectricTestRunner.class)
public class LoadDisplayConfigTest {
    /** A stored catalogue unlike the data file's: one category, one site, one podcast head, no radios. */
    private static final String STORED = "{\"newsCategoryV2\":[{\"name\":\"Stored\"}],\"newsMainWeb\":[{\"name\":\"Kept\"}],"
            + "\"podcastHeads\":[{\"code\":\"kept-head\"}]}";

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.installProviders();
        prefs = PrefsProvider.getDefaultPrefs(RuntimeEnvironment.getApplication());
        TopicManager.getInstance().categories = null;
        PodcastManager.getInstance().manager = null;
    }

    private void startToHome() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestSupport.nextStartedActivity();
    }

    @Test
    public void aNewVersionFetchesTheCatalogueHandsItOutAndStoresIt() throws Exception {
        startToHome();
        assertEquals(4, TopicManager.getInstance().categories.size());
        assertEquals("Evening Post", TopicManager.getInstance().newsMainWeb.get(1).getName());
        assertEquals(2, PodcastManager.getInstance().radios.size());
        assertEquals(2, ((List<?>) PodcastManager.getInstance().manager).size());
        assertEquals(1, prefs.getLong("key_display_config_version", 0));
        NewsDisplayDTO stored = new Gson().fromJson(prefs.getString("key_display_config", ""), NewsDisplayDTO.class);
        assertEquals("Politics", stored.getNewsCategoryV2().get(0).getName());
        assertEquals("story-hour", stored.getPodcastHeads().get(1).getCode());
    }

    @Test
    public void theSameVersionUsesTheStoredCatalogueOnlyWhenItIsComplete() throws Exception {
        prefs.edit().putLong("key_display_config_version", 1).putString("key_display_config", STORED).commit();
        startToHome();
        assertEquals("Stored", TopicManager.getInstance().categories.get(0).getName());
        assertEquals("Kept", TopicManager.getInstance().newsMainWeb.get(0).getName());
        assertEquals(null, PodcastManager.getInstance().radios);

        // Without podcast heads the stored catalogue is not used: it is fetched again.
        prefs.edit().putString("key_display_config", STORED.replace(",\"podcastHeads\":[{\"code\":\"kept-head\"}]", "")).commit();
        startToHome();
        assertEquals(4, TopicManager.getInstance().categories.size());
        assertEquals(2, PodcastManager.getInstance().radios.size());
    }
}
