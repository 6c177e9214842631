/*
 * Handles a click on one of two dialog buttons for a NotificationPermissionHelper, with the action
 * code given at construction choosing the button. Action 0 records the prompt time on the helper,
 * starts the helper's launcher with the POST_NOTIFICATIONS permission string and logs a yes event.
 * Any other code only logs a not-now event.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers;

import app.analytics.AppAnalytics;
import android.content.DialogInterface;

public final class NotificationPermissionListener implements DialogInterface.OnClickListener {
    /** 0 handles the "yes please" button, any other value the "not now" button. */
    public final int action;
    public final NotificationPermissionHelper owner;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (action) {
            case 0:
                // The time is stored on the helper before the launcher starts, so it is set even
                // when the request does not finish.
                this.owner.lastPromptTime = System.currentTimeMillis();
                NotificationPermissionHelper helper = this.owner;
                helper.requestLauncher.launch("android.permission.POST_NOTIFICATIONS");
                // The helper's host is cast to a Fragment and requireContext is called on it, so
                // the host must be an attached Fragment when the button is clicked.
                AppAnalytics.logEvent(((androidx.fragment.app.Fragment) helper.host).requireContext(), "notification_permission_yes_please");
                return;
            default:
                AppAnalytics.logEvent(((androidx.fragment.app.Fragment) this.owner.host).requireContext(), "notification_permission_not_now");
                return;
        }
    }

    public NotificationPermissionListener(NotificationPermissionHelper owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
