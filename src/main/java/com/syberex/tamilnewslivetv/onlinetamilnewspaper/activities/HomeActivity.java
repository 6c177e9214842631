/*
 * Main screen: a toolbar, category tabs that fill a primary container, a secondary container for
 * other destinations, and a bottom navigation bar. onCreate loads the favourite category names,
 * subscribes to their topics and builds one tab per known category. Choosing a tab logs an
 * analytics event and adds a fresh news-feed fragment for that category. Which container is
 * visible marks the active pane; showSecondaryFragment switches to the secondary one, and onStart
 * and onBackPressed use the primary one's visibility to return home. A MediaBrowser for
 * RadioService connects in onStart and disconnects in onStop. addPlayerButton places a floating
 * player button whose icon depends on the playback state.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities;

import androidx.coordinatorlayout.widget.CoordinatorLayoutParams;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.preference.PreferenceManager;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NotificationPermissionHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.player.RadioService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;
import app.analytics.AppAnalytics;

import navigation.NavigationListener;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.update.AppUpdateChecker;

import app.feedback.CategoryFilterDialog;
import app.feedback.CategoryFilterListener;

import app.ui.BaseActivity;
import app.ui.HomeClickListener;
import app.ui.MediaControllerCallback;
import app.ui.MediaSessionConnectTask;
import app.ui.NotificationSection;
import app.ui.PlaybackControlClickListener;

import app.news.ui.NewsFeedFragment;

import com.google.android.material.tabs.OnTabSelectedListener;
import com.google.android.material.tabs.Tab;

import tabs.ScrollToTabRunnable;

public class HomeActivity extends BaseActivity implements CategoryFilterListener, OnTabSelectedListener {

    public BottomNavigationView bottomNavigation;
    public FrameLayout primaryContainer;
    public FrameLayout secondaryContainer;
    public TabLayout categoryTabs;
    public ArrayList categories;
    public RelativeLayout overlayContainer;
    public MediaBrowserCompat mediaBrowser;
    public NotificationPermissionHelper permissionHelper;
    public CoordinatorLayout rootLayout;
    public View notificationBanner;

    public final MediaControllerCallback mediaControllerCallback = new MediaControllerCallback(this, 0);
    public final MediaSessionConnectTask connectionCallback = new MediaSessionConnectTask(this, 0);
    public final NavigationListener navigationListener = new NavigationListener(this, 5);

    /**
     * Puts the fragment in the secondary container, then hides the primary container and the
     * overlay. Leaving primaryContainer GONE is what makes onBackPressed and onStart treat the
     * screen as off-home.
     */
    public static void showSecondaryFragment(HomeActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
        transaction.doAddOp(R.id.home_secondary_container, fragment, null, 2);
        transaction.commitInternal(false);
        activity.primaryContainer.setVisibility(View.GONE);
        activity.secondaryContainer.setVisibility(View.VISIBLE);
        activity.overlayContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // AppUpdateChecker follows this activity's lifecycle through the registry.
        mLifecycleRegistry.addObserver(new AppUpdateChecker(this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up slot shows a settings icon. onOptionsItemSelected handles android.R.id.home by
        // opening SettingsActivity.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The browser is only built here; connecting and disconnecting follow onStart and onStop.
        mediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, RadioService.class), connectionCallback);

        findViewById(R.id.home_edit_categories).setOnClickListener(new HomeClickListener(this, 0));
        overlayContainer = findViewById(R.id.home_overlay);
        categoryTabs = findViewById(R.id.category_tabs);
        // The activity is added straight into the tab layout's listener list. The contains check
        // keeps it from being registered twice, which would call onTabSelected twice per
        // selection.
        ArrayList tabListeners = categoryTabs.selectedListeners;
        if (!tabListeners.contains(this)) {
            tabListeners.add(this);
        }
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnItemSelectedListener(navigationListener);
        primaryContainer = findViewById(R.id.home_primary_container);
        secondaryContainer = findViewById(R.id.home_secondary_container);
        rootLayout = findViewById(R.id.home_root);


        List categoryNames = PrefsHelper.getFavoriteCategories(this);
        if (categoryNames.isEmpty()) {
            // With no saved favourites and at least 3 known categories, the filter dialog is shown
            // and onCreate returns early. In that case no topics are subscribed, no tabs are
            // built, categories stays null and the notification banner is not offered.
            if (TopicManager.getInstance().categories.size() >= 3) {
                CategoryFilterDialog dialog = new CategoryFilterDialog();
                dialog.show(getSupportFragmentManager(), CategoryFilterDialog.class.getSimpleName());
                return;
            }
            // With fewer than 3 known categories, every category is selected without asking the
            // user.
            categoryNames = TopicManager.getInstance().selectAllCategories(this);
        }

        TopicManager.subscribeToTopics(this, categoryNames);
        // The category extra is optional; when it is missing or unmatched, setupTabs starts at
        // index 0.
        String category = getIntent().getStringExtra("EXTRA_NEWS_CATEGORY");
        bottomNavigation.setSelectedItemId(R.id.nav_home);
        setupTabs(category, categoryNames);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionHelper = new NotificationPermissionHelper(this);
            // Only on API 33+. The banner is offered at most once per process (static flag) and
            // only while the permission is not granted.
            if (!NotificationPermissionHelper.permissionsRequested && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                String requestTime = prefs.getString("KEY_NOTIFICATIONS_REQUESTED_TIME", "");
                // A stored request time (an answered request) also suppresses the banner.
                if (kotlin.text.StringsKt.isBlank(requestTime)) {
                    // The static flag is set before the banner is built, so later onCreate calls
                    // in the same process skip it.
                    NotificationPermissionHelper.permissionsRequested = true;
                    AppAnalytics.logEvent(this, "notification_permission_a_show");
                    notificationBanner = getLayoutInflater().inflate(R.layout.view_notification_permission, rootLayout, false);
                    // The banner fills the width, sits at the bottom, and has a bottom margin of
                    // home_bottom_offset.
                    CoordinatorLayoutParams params = new CoordinatorLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.BOTTOM;
                    params.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.home_bottom_offset));
                    notificationBanner.setLayoutParams(params);
                    rootLayout.addView(notificationBanner);
                    // Close and allow are handled by HomeClickListener with codes 1 and 2; the
                    // categories button uses code 0.
                    notificationBanner.findViewById(R.id.notification_permission_close).setOnClickListener(new HomeClickListener(this, 1));
                    notificationBanner.findViewById(R.id.notification_permission_allow).setOnClickListener(new HomeClickListener(this, 2));
                }
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (item.getItemId() == R.id.menu_saved_news) {
            // Both menu entries open FragmentHolderActivity, which chooses its fragment from the
            // section's ordinal.
            FragmentHolderActivity.launch(this, NotificationSection.SAVED_NEWS);
            return true;
        } else if (item.getItemId() == R.id.menu_notifications) {
            FragmentHolderActivity.launch(this, NotificationSection.NOTIFICATIONS);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // When the primary pane is visible but the navigation bar shows another item, the bar is
        // set back to home so the two agree.
        if (primaryContainer.getVisibility() == View.VISIBLE && bottomNavigation.getSelectedItemId() != R.id.nav_home)
            bottomNavigation.setSelectedItemId(R.id.nav_home);
        // Connects on every start, paired with the disconnect in onStop.
        mediaBrowser.connect();
    }

    @Override
    public final void onStop() {
        // The controller is null if the session never connected, so the callback is only
        // unregistered when a controller exists.
        if (MediaControllerCompat.getMediaController(this) != null) {
            MediaControllerCompat.getMediaController(this).unregisterCallback(mediaControllerCallback);
        }
        mediaBrowser.disconnect();
        super.onStop();
    }

    @Override
    public final void onBackPressed() {
        // Outside the primary pane, back selects the home item instead of leaving the activity.
        if (primaryContainer.getVisibility() == View.VISIBLE)
            super.onBackPressed();
        else
            bottomNavigation.setSelectedItemId(R.id.nav_home);
    }

    @Override
    public final void onTabSelected(Tab tab) {
        int position = tab.position;
        // The tab position indexes categories directly. This relies on setupTabs adding tabs in
        // the same order as that list.
        Category category = (Category) categories.get(position);
        String name = category.getName();
        // The "enabled" flag in the analytics event is true only for the first tab.
        boolean isMain = position == 0;
        Bundle params = new Bundle();
        params.putString("code", name);
        params.putBoolean("enabled", isMain);
        FirebaseAnalytics.getInstance(this).logEvent("home_category_selected", params);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = new FragmentTransaction(fragmentManager);

        // Each selection builds a new feed fragment, with the Category passed as a serializable
        // argument under "ARG_EXTRA".
        Fragment fragment = new NewsFeedFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARG_EXTRA", category);
        fragment.setArguments(args);

        transaction.doAddOp(R.id.home_primary_container, fragment, null, 2);
        transaction.commitInternal(false);
    }

    public final void addPlayerButton(int state) {
        // Any earlier button is removed first. Giving the new view the player_button id lets the
        // next call find and replace it, so only one button exists at a time.
        View existingButton = rootLayout.findViewById(R.id.player_button);
        if (existingButton != null) {
            rootLayout.removeView(existingButton);
        }
        View playerView = getLayoutInflater().inflate(R.layout.view_player_button, rootLayout, false);
        playerView.setId(R.id.player_button);

        CoordinatorLayoutParams params = new CoordinatorLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        int bottomOffset;
        // The bottom margin is the banner's height, or bottom_spacing if there is no banner, plus
        // home_bottom_offset. For example, a 120 px banner and a 16 px offset give a 136 px
        // margin.
        if (notificationBanner != null) {
            bottomOffset = notificationBanner.getHeight();
        } else {
            bottomOffset = getResources().getDimensionPixelSize(R.dimen.bottom_spacing);
        }
        int rightMargin = getResources().getDimensionPixelSize(R.dimen.player_button_margin_end);
        int gap = getResources().getDimensionPixelSize(R.dimen.home_bottom_offset);
        params.setMargins(0, 0, rightMargin, bottomOffset + gap);
        playerView.setLayoutParams(params);

        ImageView buttonIcon = playerView.findViewById(R.id.player_button_icon);
        // Playing and buffering have their own icons; every other state uses the default icon.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            buttonIcon.setImageResource(R.drawable.ic_player_playing);
        } else if (state == PlaybackStateCompat.STATE_BUFFERING) {
            buttonIcon.setImageResource(R.drawable.ic_player_buffering);
        } else {
            buttonIcon.setImageResource(R.drawable.ic_player_idle);
        }

        playerView.setAlpha(0.7F);
        // The click listener keeps the state passed in here, so the button has to be rebuilt
        // whenever the state changes.
        playerView.setOnClickListener(new PlaybackControlClickListener(this, state));
        rootLayout.addView(playerView);
    }

    /**
     * Builds categories and the tabs from the favourite names, then queues a move to the requested
     * category.
     */
    public final void setupTabs(String category, List categoryNames) {
        TopicManager manager = TopicManager.getInstance();

        ArrayList foundCategories = new ArrayList();
        Iterator nameIterator = categoryNames.iterator();
        // Each name is matched case-insensitively against the manager's categories, and the first
        // match wins. Unknown names are dropped, the order of categoryNames is kept, and a
        // repeated name gives a repeated tab.
        while (nameIterator.hasNext()) {
            String name = (String) nameIterator.next();
            Iterator catIterator = manager.categories.iterator();

            while (catIterator.hasNext()) {
                Category candidate = (Category) catIterator.next();
                if (name.equalsIgnoreCase(candidate.getName())) {
                    foundCategories.add(candidate);
                    break;
                }
            }
        }

        categories = foundCategories;
        // With no matches, categories is left as an empty list and no tabs are added.
        if (foundCategories.isEmpty()) return;

        // Mode 0 (scrollable) is used for more than 3 tabs and mode 1 (fixed) otherwise. For
        // example, 4 categories scroll while 3 share the width.
        if (categories.size() > 3) {
            categoryTabs.setTabMode(0);
        } else {
            categoryTabs.setTabMode(1);
        }

        Iterator tabIterator = categories.iterator();
        while (tabIterator.hasNext()) {
            Category cat = (Category) tabIterator.next();
            Tab tab = categoryTabs.newTab();
            tab.setText(cat.getDisplayNative());
            // setSelected is true only while the tab list is empty, so only the first tab added is
            // marked selected.
            categoryTabs.addTab(tab, categoryTabs.tabs.isEmpty());
        }

        int selectedIndex = 0;
        // The requested category is matched case-insensitively; no match keeps selectedIndex at 0.
        if (!TextUtils.isEmpty(category)) {
            for (int i = 0; i < categories.size(); i++) {
                if (((Category) categories.get(i)).getName().equalsIgnoreCase(category)) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        categoryTabs.setScrollX(selectedIndex);
        // The move to selectedIndex is deferred by 100 ms through ScrollToTabRunnable with code 4,
        // rather than done during setup.
        new Handler().postDelayed(new ScrollToTabRunnable(this, selectedIndex, 4), 100L);
    }
}
