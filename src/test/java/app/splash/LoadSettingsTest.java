/*
 * Runs the splash screen to check that start-up reads the app settings and stores the image config
 * version, and that a higher image version clears the image loader's disk cache while the same
 * version again leaves it. The test plants a file in the image cache folder, resets Glide's
 * singleton so it is built for this test's app, runs the splash twice and watches the file.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppConfig;

import com.bumptech.glide.Glide;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class LoadSettingsTest {

    /** An image in the image loader's disk cache, as an earlier run left it. */
    private static File cachedImage(Context context) throws Exception {
        // image_manager_disk_cache is the folder name of Glide's default disk cache inside the app
        // cache dir.
        File dir = new File(context.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File image = new File(dir, "earlier-image");
        // Three bytes are enough; only whether the file exists is checked.
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        return image;
    }

    private static void startToHome() throws Exception {
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        AppTestSupport.nextStartedActivity();
    }

    @Test
    public void startUpReadsTheSettingsAndAHigherImageVersionClearsTheImageCache() throws Exception {
        // The image loader is made once per process, with the cache folder of its app; each test is a fresh app.
        Field made = Glide.class.getDeclaredField("instance");
        made.setAccessible(true);
        // Clearing Glide's private static instance makes the next Glide use build a new one for
        // this app.
        made.set(null, null);
        AppTestSupport.installProviders();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        File image = cachedImage(app);
        startToHome();
        assertTrue(AppConfig.getInstance().getConfig().isShowRateUs());
        // The image version stored after the first run is 1.
        assertEquals(1, prefs.getLong("key_image_config_version", 0));
        // The cache is cleared in the background, so this polls in 20 ms steps, at most 100 times,
        // until the file is gone.
        for (int i = 0; i < 100 && image.exists(); i++) {
            AppTestSupport.idle(20);
        }
        assertFalse(image.exists());

        // The same image version again: the cache stays.
        image = cachedImage(app);
        // The stored version now matches, so this run must not clear the cache.
        startToHome();
        // 200 ms gives any clearing time to run before the file is checked.
        AppTestSupport.idle(200);
        assertTrue(image.exists());
    }
}
