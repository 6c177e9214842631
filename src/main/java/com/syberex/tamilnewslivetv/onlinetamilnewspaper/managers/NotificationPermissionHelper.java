package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

import callbacks.TaskCallback;

import delegates.DelegatingCallback;

import results.ResultLauncher;

import app.news.ui.NewsFeedFragment;

/**
 * Registers the same two launchers for either host. Only the DelegatingCallback's second argument
 * differs.
 */
public final class NotificationPermissionHelper {
    public static boolean permissionsRequested;
    public long lastPromptTime;
    public final Object host;
    public final ResultLauncher requestLauncher;
    public final ResultLauncher settingsLauncher;

    public NotificationPermissionHelper(HomeActivity activity) {
        this.host = activity;
        this.requestLauncher = (ResultLauncher) activity.registerForActivityResult(
                new i.a_2(1),
                new DelegatingCallback(this, 9)
        );
        this.settingsLauncher = (ResultLauncher) activity.registerForActivityResult(
                new i.a_2(2),
                new TaskCallback(27)
        );
    }

    public NotificationPermissionHelper(NewsFeedFragment fragment) {
        this.host = fragment;
        this.requestLauncher = (ResultLauncher) fragment.registerForActivityResult(
                new i.a_2(1),
                new DelegatingCallback(this, 10)
        );
        this.settingsLauncher = (ResultLauncher) fragment.registerForActivityResult(
                new i.a_2(2),
                new TaskCallback(27)
        );
    }
}
