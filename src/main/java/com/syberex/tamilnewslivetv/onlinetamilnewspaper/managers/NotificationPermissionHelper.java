/*
 * Registers two activity-result launchers, each with its own contract and callback, on either the
 * home activity or the news feed fragment, and keeps that host. Results of the first launcher go
 * to a DelegatingCallback that holds this helper, with a different selector for each host type.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import androidx.activity.result.contract.ActivityResultContract;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

import callbacks.TaskCallback;

import delegates.DelegatingCallback;

import androidx.activity.result.ActivityResultLauncher;

import app.news.ui.NewsFeedFragment;

public final class NotificationPermissionHelper {
    public static boolean permissionsRequested;
    public long lastPromptTime;
    public final Object host;
    public final ActivityResultLauncher requestLauncher;
    public final ActivityResultLauncher settingsLauncher;

    /**
     * AndroidX requires registerForActivityResult to be called before the host reaches the STARTED
     * state, so this helper must be built while its activity or fragment is being created.
     */
    public NotificationPermissionHelper(HomeActivity activity) {
        this.host = activity;
        this.requestLauncher = activity.registerForActivityResult(
                new ActivityResultContract(1),
                new DelegatingCallback(this, 9)
        );
        this.settingsLauncher = activity.registerForActivityResult(
                new ActivityResultContract(2),
                new TaskCallback(27)
        );
    }

    public NotificationPermissionHelper(NewsFeedFragment fragment) {
        this.host = fragment;
        this.requestLauncher = fragment.registerForActivityResult(
                new ActivityResultContract(1),
                new DelegatingCallback(this, 10)
        );
        this.settingsLauncher = fragment.registerForActivityResult(
                new ActivityResultContract(2),
                new TaskCallback(27)
        );
    }
}
