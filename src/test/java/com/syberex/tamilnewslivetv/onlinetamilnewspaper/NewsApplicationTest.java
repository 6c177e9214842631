/*
 * Checks how NewsApplication.onCreate turns the stored key_theme_mode preference into AppCompat's
 * default night mode.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper;

import androidx.appcompat.app.AppCompatDelegate;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.preference.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class NewsApplicationTest {

    private int nightModeFor(Integer stored) {
        NewsApplication app = (NewsApplication) RuntimeEnvironment.getApplication();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        (stored == null ? editor.remove("key_theme_mode") : editor.putInt("key_theme_mode", stored)).commit();
        app.onCreate();
        return AppCompatDelegate.sDefaultNightMode;
    }

    @Test
    public void storedThemeChoiceSetsTheNightMode() {
        // Stored 1 gives MODE_NIGHT_YES (2), 2 gives MODE_NIGHT_NO (1), and 3 or no value gives
        // MODE_NIGHT_FOLLOW_SYSTEM (-1).
        assertEquals(2, nightModeFor(1));
        assertEquals(1, nightModeFor(2));
        assertEquals(-1, nightModeFor(3));
        assertEquals(-1, nightModeFor(null));
    }
}
