package com.syberex.tamilnewslivetv.onlinetamilnewspaper;

import android.preference.PreferenceManager;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

public class NewsApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Stored 1 is dark and 2 is light; a missing key reads as 0 and, like any other value,
        // follows the system.
        int mode = prefs.getInt("key_theme_mode", 0);
        // Map the stored theme choice to a night mode value
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }
}
