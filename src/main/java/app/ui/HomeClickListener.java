/*
 * Click handler for HomeActivity in which kind picks one of three actions. Kind 0 opens the
 * category filter dialog. Kind 1 closes the notification-permission banner. Any other kind
 * requests the notification permission and then removes the banner. Each action logs an analytics
 * event first.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.Manifest;
import android.view.View;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NotificationPermissionHelper;

import android.support.v4.media.session.MediaControllerCompat;

import app.analytics.AppAnalytics;

import app.feedback.CategoryFilterDialog;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppAnalytics.logEvent(view.getContext(), "home_update_categories");
                // The class's simple name serves as the fragment tag.
                new CategoryFilterDialog().show(activity.getSupportFragmentManager(), CategoryFilterDialog.class.getSimpleName());
                break;
            }
            case 1: {
                HomeActivity activity = this.activity;
                AppAnalytics.logEvent(activity, "notification_permission_a_close");
                activity.rootLayout.removeView(activity.notificationBanner);
                // Nulled after removal, so the activity no longer holds a reference to a banner
                // that is off screen.
                activity.notificationBanner = null;
                // The player button is set up again only when one already exists, using the
                // controller's current playback state.
                if (activity.rootLayout.findViewById(R.id.player_button) != null) {
                    MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
                    if (controller != null) {
                        controller.getTransportControls();
                        activity.addPlayerButton(controller.getPlaybackState().mState);
                    }
                }
                break;
            }
            default: {
                HomeActivity activity = this.activity;
                AppAnalytics.logEvent(activity, "notification_permission_a_yes");
                NotificationPermissionHelper permissionManager = activity.permissionHelper;
                // Without a permission helper the request is skipped, but the banner is still
                // removed below.
                if (permissionManager != null) {
                    // Records when the prompt was made, just before the system request is
                    // launched.
                    permissionManager.lastPromptTime = System.currentTimeMillis();
                    // POST_NOTIFICATIONS is a runtime permission from Android 13 on; the user's
                    // answer goes to the launcher's registered callback.
                    permissionManager.requestLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                }
                activity.rootLayout.removeView(activity.notificationBanner);
                activity.notificationBanner = null;
                break;
            }
        }
    }
}
