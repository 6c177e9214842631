/*
 * Stands in for the system during app start and steps Robolectric's paused main looper while the
 * app's background threads run in real time. startHome chains the helpers: installProviders, then
 * the splash activity, then nextStartedActivity to catch the intent the splash sends, then the
 * home activity built from that intent. The waiting helpers sleep and idle in 20 ms steps, so
 * looper time and wall time advance together. Their 750-step loops give a 15 s limit before they
 * fail with an AssertionError.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the tests share: the system's part of an app start, and waiting on the app's threads. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Creates the manifest's content providers, as the system does before the app runs, in a fresh process. */
    public static void installProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new process has its own AsyncTask queue: a feed load of an earlier test, left waiting on a
        // main-thread callback that the reset looper dropped, must not hold up this test's loads.
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "AsyncTask");
            thread.setDaemon(true);
            return thread;
        }));
        // Each provider class named in the manifest is loaded by name and registered under its
        // authority; a name that is not a ContentProvider subclass fails the cast.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    /** Runs the main looper while the app's background threads work, in steps of 20 ms. */
    public static void idle(long ms) throws InterruptedException {
        // A request that isn't a multiple of 20 rounds up: idle(30) runs two steps, 40 ms in all,
        // and idle(0) does nothing.
        for (long t = 0; t < ms; t += 20) {
            // The real sleep gives background threads time to post their results before the looper
            // runs what they posted.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits up to 15 s for the app to start an activity, and returns its intent. */
    public static Intent nextStartedActivity() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // 750 tries of 20 ms each make the 15 s limit.
        for (int i = 0; i < 750; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            idle(20);
        }
        throw new AssertionError("no activity started");
    }

    /** The text of every shown TextView under v, in layout order, a line each. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too.
        if (v.getVisibility() != View.VISIBLE) return "";
        // Any TextView subclass, such as a Button, counts here.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** Waits up to 15 s for the list to show the row that the test looks for, and returns it. */
    public static View waitForRow(ViewGroup list, Predicate<View> which) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            // Only the rows currently attached to the list are checked; each pass rescans them
            // after the looper has run.
            for (int row = 0; row < list.getChildCount(); row++) {
                if (which.test(list.getChildAt(row))) return list.getChildAt(row);
            }
            idle(20);
        }
        throw new AssertionError("the row did not show");
    }

    /** Starts the app from its launcher activity, as far as the home screen. */
    public static HomeActivity startHome() throws Exception {
        installProviders();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent home = nextStartedActivity();
        // The home activity gets the splash's intent, so it sees the same extras as after a real
        // start.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume, so the returned activity is already showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
