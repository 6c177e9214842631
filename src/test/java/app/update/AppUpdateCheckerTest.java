/*
 * Checks the home screen's update check against the remote config. Each test copies the sample
 * data with a chosen required version into a temporary file and points the data.file property at
 * it. It then starts the app as far as the home screen and attaches an AppUpdateChecker to the
 * screen's lifecycle. The @After method restores the property to the value read when the class
 * loaded, so later tests read the plain sample again.
 */
package app.update;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {
    /**
     * Read once at class load, so it keeps the path that was in force before any test changed the
     * property; the default applies when none was set.
     */
    private static final String SAMPLE = System.getProperty("data.file", "stubs/sample-data.json");

    @After
    public void sampleData() {
        System.setProperty("data.file", SAMPLE);
    }

    @Test
    public void aRequiredVersionAboveTheInstalledOneMakesTheHomeScreenAskForTheUpdate() throws Exception {
        // 232 is one above 231, the version the other test treats as installed, so an update
        // counts as available.
        AppUpdateChecker checker = checkerWithRequiredVersion(232);
        assertTrue(checker.updateAvailable);
        AppTestSupport.idle(200);
        // After 200 ms of looper time the home screen is still running: asking for the update does
        // not close it.
        assertFalse(checker.activity.isFinishing());
    }

    @Test
    public void theInstalledVersionItselfNeedsNoUpdate() throws Exception {
        assertFalse(checkerWithRequiredVersion(231).updateAvailable);
    }

    /** The home screen's update check, as it runs there, once the app has fetched this remote config. */
    private static AppUpdateChecker checkerWithRequiredVersion(long version) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("remoteConfig").addProperty("appUpdate", version);
        // Created in the same directory as the sample file; deleteOnExit removes it when the JVM
        // ends, not after the test.
        Path file = Files.createTempFile(Paths.get(SAMPLE).toAbsolutePath().getParent(), "update-test", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // Set before startHome, so the app start reads the changed copy.
        System.setProperty("data.file", file.toString());
        HomeActivity home = AppTestSupport.startHome();
        AppUpdateChecker checker = new AppUpdateChecker(home);
        home.mLifecycleRegistry.addObserver(checker);
        return checker;
    }
}
