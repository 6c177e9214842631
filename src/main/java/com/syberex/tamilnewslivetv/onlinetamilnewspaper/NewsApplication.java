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
        // Stored 1 and 2 map to swapped values; a missing key reads as 0 and, like any other
        // value, falls to -1.
        int mode = prefs.getInt("key_theme_mode", 0);
        // Map the stored theme choice to a night mode value
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
    }
}
