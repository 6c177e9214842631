package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

import callbacks.TaskCallback;

import delegates.DelegatingCallback;

import o0.m_2;

import app.news.ui.NewsFeedFragment;

/**
 * Registers the same two launchers for either host. Only the DelegatingCallback's second argument
 * differs.
 */
public final class NotificationPermissionHelper {
    public static boolean permissionsRequested;
    public long lastPromptTime;
    public final Object host;
    public final h.c_2 requestLauncher;
    public final h.c_2 settingsLauncher;

    public NotificationPermissionHelper(HomeActivity activity) {
        this.host = activity;
        this.requestLauncher = (h.e_2) activity.o(
                new i.a_2(1),
                new DelegatingCallback(this, 9)
        );
        this.settingsLauncher = (h.e_2) activity.o(
                new i.a_2(2),
                new TaskCallback(27)
        );
    }

    public NotificationPermissionHelper(NewsFeedFragment fragment) {
        this.host = fragment;
        this.requestLauncher = (m_2) fragment.R(
                new i.a_2(1),
                new DelegatingCallback(this, 10)
        );
        this.settingsLauncher = (m_2) fragment.R(
                new i.a_2(2),
                new TaskCallback(27)
        );
    }
}
