/*
 * Robolectric tests of the notification permission banner on the home screen. Before each test,
 * the static request flag is cleared and favourites are stored, so home opens straight on its feed
 * with the banner showing. The tests check that Allow removes the banner and requests
 * POST_NOTIFICATIONS. They check that a denial opens the app's notification settings and stores a
 * request time that keeps the banner away later. They also check that Close, or an already granted
 * permission, leaves no banner and makes no request.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.AppTestSupport;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NotificationPermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionBannerTest {
    /**
     * The default shared preferences, where the test writes the favourites key and reads the
     * request time.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // permissionsRequested is static, so it outlives activities and earlier tests. Clearing it
        // lets each home decide afresh.
        NotificationPermissionHelper.permissionsRequested = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Categories chosen on an earlier run, so home opens on its feed.
        prefs.edit().putString("key_favorite_news_categories", "[\"Politics\",\"Sports\"]").commit();
    }

    @Test
    public void allowAsksForThePermissionAndATurnedDownRequestOpensTheSettings() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        assertNotNull(home.notificationBanner);
        home.findViewById(R.id.notification_permission_allow).performClick();
        // Both the banner field and the banner's views are gone after the click.
        assertNull(home.notificationBanner);
        assertNull(home.findViewById(R.id.notification_permission_allow));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // Turned down at once, without a dialog: the app's notification settings open.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // The settings screen is started for a result, so it is read from the for-result queue.
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(home.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // A non-empty stored time records that the user has already been asked.
        assertFalse(prefs.getString("KEY_NOTIFICATIONS_REQUESTED_TIME", "").isEmpty());

        // Answered once: the banner is not offered again.
        NotificationPermissionHelper.permissionsRequested = false;
        home = AppTestSupport.start(HomeActivity.class, new Intent());
        assertNull(home.notificationBanner);
    }

    @Test
    public void closeRemovesTheBannerAndAGrantedPermissionShowsNone() throws Exception {
        HomeActivity home = AppTestSupport.startHome();
        home.findViewById(R.id.notification_permission_close).performClick();
        assertNull(home.notificationBanner);
        assertNull(home.findViewById(R.id.notification_permission_close));
        // Closing the banner makes no permission request.
        assertNull(shadowOf(home).getLastRequestedPermission());

        NotificationPermissionHelper.permissionsRequested = false;
        // With the permission already granted, a fresh home shows no banner at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        home = AppTestSupport.start(HomeActivity.class, new Intent());
        assertNull(home.notificationBanner);
    }
}
