package com.syberex.tamilnewslivetv.onlinetamilnewspaper;

import android.preference.PreferenceManager;

import android.app.Application;
import android.content.SharedPreferences;

import k.m_2;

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
            m_2.m(2);
        } else if (mode == 2) {
            m_2.m(1);
        } else {
            m_2.m(-1);
        }
    }
}
