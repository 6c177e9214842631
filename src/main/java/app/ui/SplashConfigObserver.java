/*
 * Handles values emitted to an androidx lifecycle Observer by the splash screen and by the video
 * list, with kind choosing how each value is read. Kind 0 logs a config-load failure and shows an
 * error on SplashScreenActivity. Kind 1 reads version JSON from the Firebase Remote Config
 * defaults. It then shows a forced or optional update dialog, or continues with
 * openFromNotification. Any other kind treats the value as a video list for VideoListFragment,
 * showing a failure view when the list is null or empty and otherwise caching and displaying it.
 * target must be of the type its kind casts to.
 */
package app.ui;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.view.View;
import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.news.ui.VideoListFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import app.utils.VersionUtils;
import app.analytics.AppAnalytics;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.RemoteConfigManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.VersionDTO;
import com.google.gson.Gson;

import java.util.List;

public final class SplashConfigObserver implements Observer {
    public final Object target;
    // 0: config load failed, 1: version check, otherwise video list loaded
    public final int kind;

    public SplashConfigObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The Boolean is never inspected; any emission, even false, is reported as a
                // failure.
                Boolean failed = (Boolean) value;
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) target;
                AppAnalytics.logEvent(splashScreenActivity, "splash_config_load_failed");
                splashScreenActivity.showError(splashScreenActivity.getString(R.string.config_load_error));
                return;
            case 1:
                SplashScreenActivity splashScreenActivity2 = (SplashScreenActivity) target;
                // Version info is stored under "a" + app version without dots.
                String versionJson = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault().getString("a" + VersionUtils.getVersionName(splashScreenActivity2).replace(".", ""));
                if (TextUtils.isEmpty(versionJson)) {
                    splashScreenActivity2.openFromNotification();
                    return;
                }
                // The root view is hidden before parsing, so it stays hidden even when parsing
                // gives null and the flow moves on. Malformed JSON makes Gson throw.
                splashScreenActivity2.rootView.setVisibility(View.GONE);
                VersionDTO versionDTO = new Gson().fromJson(versionJson, VersionDTO.class);
                if (versionDTO == null) {
                    splashScreenActivity2.openFromNotification();
                    return;
                }
                // A force-update message takes priority over an optional one. The forced dialog
                // cannot be cancelled and has only the update button, whose listener kind 0 logs
                // the forced event. An empty newAppPackage makes the store open for this app's own
                // package.
                if (!TextUtils.isEmpty(versionDTO.getForceUpdateMessage())) {
                    new AlertDialog.Builder(splashScreenActivity2, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(R.string.update_title).setMessage(versionDTO.getForceUpdateMessage()).setCancelable(false).setPositiveButton(R.string.update_now, new SplashUpdateClickListener(splashScreenActivity2, TextUtils.isEmpty(versionDTO.getNewAppPackage()) ? splashScreenActivity2.getPackageName() : versionDTO.getNewAppPackage(), 0)).create().show();
                    return;
                } else if (!TextUtils.isEmpty(versionDTO.getUpdateMessage())) {
                    // The optional dialog adds a later button, handled by DialogActionListener
                    // with kind 2.
                    new AlertDialog.Builder(splashScreenActivity2, android.R.style.Theme_Material_Light_Dialog_Alert).setTitle(R.string.update_title).setMessage(versionDTO.getUpdateMessage()).setCancelable(false).setPositiveButton(R.string.update_now, new SplashUpdateClickListener(splashScreenActivity2, TextUtils.isEmpty(versionDTO.getNewAppPackage()) ? splashScreenActivity2.getPackageName() : versionDTO.getNewAppPackage(), 1)).setNegativeButton(R.string.update_later, new DialogActionListener(splashScreenActivity2, 2)).create().show();
                    return;
                } else {
                    splashScreenActivity2.openFromNotification();
                    return;
                }
            default:
                List list = (List) value;
                VideoListFragment videoListFragment = (VideoListFragment) target;
                // Null and empty lists are handled alike: the loading animation stops and the
                // failed container is shown.
                if (list == null || list.isEmpty()) {
                    videoListFragment.loadingAnimation.cancelAnimation();
                    videoListFragment.loadingAnimation.setVisibility(View.GONE);
                    videoListFragment.mView.findViewById(R.id.failed_container).setVisibility(View.VISIBLE);
                    return;
                }
                videoListFragment.loadingAnimation.setVisibility(View.GONE);
                // A non-empty list replaces the cached videos in RemoteConfigManager before it is
                // displayed.
                RemoteConfigManager.getInstance().videos = list;
                videoListFragment.showVideos(list);
                return;
        }
    }
}
