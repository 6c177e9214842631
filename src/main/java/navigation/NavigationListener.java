/*
 * Handles bottom navigation choices for HomeActivity. The home item only switches container
 * visibility back to the feed. Every other item builds a new fragment and hands it to
 * HomeActivity.showSecondaryFragment. Each path returns true, so the tapped item is shown as
 * selected.
 */
package navigation;

import android.view.View;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.news.ui.RadioFragment;
import app.news.ui.TopicGridFragment;
import app.news.ui.VideoListFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;

/**
 * The home screen's bottom navigation (kind 5): home shows the category feed again, every other
 * item opens its section in the secondary container.
 */
public final class NavigationListener implements BottomNavigationView.OnItemSelectedListener {
    public final HomeActivity activity;
    public final int kind;

    public NavigationListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        HomeActivity activity = this.activity;
        int id = item.getItemId();
        // Home creates no fragment and removes none; it only shows the primary and overlay
        // containers and hides the secondary one.
        if (id == R.id.nav_home) {
            activity.primaryContainer.setVisibility(View.VISIBLE);
            activity.secondaryContainer.setVisibility(View.GONE);
            activity.overlayContainer.setVisibility(View.VISIBLE);
            return true;
        }
        Fragment fragment;
        if (id == R.id.nav_videos) {
            // A new fragment is built on every selection, even when the same item is chosen again.
            fragment = new VideoListFragment();
        } else if (id == R.id.nav_newspapers) {
            fragment = new TopicGridFragment();
        } else {
            // The same grid lists radios or podcasts.
            fragment = new RadioFragment();
            Bundle args = new Bundle();
            // Every id not matched above reaches this branch, not only radio; the flag is true
            // only for nav_radio.
            args.putBoolean("EXTRA_IS_SHOW_RADIOS", id == R.id.nav_radio);
            fragment.setArguments(args);
        }
        // The fragment is shown through the activity's static helper, so the container handling
        // stays in HomeActivity.
        HomeActivity.showSecondaryFragment(activity, fragment);
        return true;
    }
}
