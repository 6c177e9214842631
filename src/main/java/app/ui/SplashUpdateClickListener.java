/*
 * Handles the update-now button of the splash update dialogs. It logs an analytics event, opens
 * the store page for the given package and finishes the splash activity. Both kinds take the same
 * steps and differ only in the event name: forced update for kind 0 and plain update otherwise.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import app.analytics.AppAnalytics;
import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;

public final class SplashUpdateClickListener implements DialogInterface.OnClickListener {
    // 0: forced update, otherwise optional update
    public final int kind;
    public final SplashScreenActivity activity;
    public final String packageName;

    public SplashUpdateClickListener(SplashScreenActivity activity, String packageName, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String packageName = this.packageName;
        Activity host = this.activity;
        switch (this.kind) {
            case 0:
                AppAnalytics.logEvent(host, "splash_app_force_update_now");
                AppUtils.openStore(host, packageName);
                // The splash is finished right after the store is opened, so it does not stay on
                // the back stack behind the store page.
                host.finish();
                return;
            default:
                AppAnalytics.logEvent(host, "splash_app_update_now");
                AppUtils.openStore(host, packageName);
                host.finish();
                return;
        }
    }
}
