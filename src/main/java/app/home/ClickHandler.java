/*
 * A single click listener that dispatches on the kind set at construction, casting the target to
 * the type that kind expects and running that screen's action. Kinds 1 to 4 read the clicked item
 * from the view's tag, and kinds 1 to 3 reach the owning screen through an adapter's host. Kinds 5
 * to 8 drive Material components: the calendar selector and the clear-text, dropdown and
 * password-toggle end icons. The rest retry loads, open screens or save the favourite-category
 * choice. Any kind not matched falls to the video list retry, and a target of the wrong type
 * throws ClassCastException inside onClick.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.adapters.ItemAdapter;
import app.adapters.VideoAdapter;
import app.adapters.VideoSelectionCallback;

import app.bundles.BundleUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FragmentHolderActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.HomeActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsWebActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.PodcastDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.RadioPlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.SplashScreenActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.YouTubePlayerActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.PodcastManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.Category;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsSource;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.YouTubeData;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.PodcastHead;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Radio;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.radios.Selectable;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.Fragment;

import android.preference.PreferenceManager;

import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import app.analytics.AppAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.feedback.CategoryFilterDialog;
import app.ui.BaseActivity;
import app.ui.NotificationSection;
import app.news.ui.NewsFeedFragment;
import app.news.ui.NotificationFragment;
import app.news.ui.RadioFragment;
import app.news.ui.TopicGridFragment;
import app.news.ui.VideoListFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Requires both activity and story to be set on the view; the story's content is
                // what the player receives.
                StoryImageView storyImageView = (StoryImageView) target;
                String content = storyImageView.story.getContent();
                NewsDetailActivity activity = storyImageView.activity;
                AppAnalytics.logEvent(activity, "news_detail_video_selected");
                YouTubePlayerActivity.launch(activity, content, true);
                break;
            }
            case 1: {
                ItemAdapter itemAdapter = (ItemAdapter) target;
                YouTubeData video = (YouTubeData) view.getTag();
                // The adapter's host is the NewsCategoryView that built it. Its host fragment may
                // be null, in which case the click does nothing.
                NewsCategoryView categoryView = (NewsCategoryView) itemAdapter.host;
                NewsFeedFragment newsFeedFragment = categoryView.host;
                if (newsFeedFragment != null) {
                    newsFeedFragment.videoClickCount++;
                    AppAnalytics.logEvent(newsFeedFragment.getActivity(), "home_news_video_selected");
                    Context context = newsFeedFragment.getContext();
                    String videoId = video.getVideoId();
                    Intent intent = new Intent(context, YouTubePlayerActivity.class);
                    // The player gets the clicked video's id under POSITION, together with the
                    // category view's whole video list.
                    intent.putExtra("POSITION", videoId);
                    intent.putExtra("INTENT_EXTRA_LIST", categoryView.videos);
                    context.startActivity(intent);
                }
                break;
            }
            case 2: {
                Fragment topicGridFragment = (TopicGridFragment) ((ItemAdapter) target).host;
                if (topicGridFragment != null) {
                    NewsSource source = (NewsSource) view.getTag();
                    Context context = topicGridFragment.getContext();
                    // The event's code parameter is the source's name, and it is logged before the
                    // web page opens.
                    Bundle bundle = BundleUtils.of("code", source.getName());
                    FirebaseAnalytics.getInstance(context).logEvent("news_paper_selected", bundle);
                    Context context1 = topicGridFragment.getContext();
                    Intent intent = new Intent(context1, NewsWebActivity.class);
                    intent.putExtra("EXTRA_URL", source.getSourceLink());
                    intent.putExtra("EXTRA_NAME", source.getName());
                    intent.putExtra("EXTRA_ENABLE_FULL_WEB_SUPPORT", true);
                    context1.startActivity(intent);
                }
                break;
            }
            case 3: {
                Fragment radioFragment = (RadioFragment) ((ItemAdapter) target).host;
                if (radioFragment != null) {
                    Selectable selectable = (Selectable) view.getTag();
                    // Tags of any other Selectable type do nothing.
                    if (selectable instanceof PodcastHead) {
                        Context context = radioFragment.getContext();
                        Bundle bundle = BundleUtils.of("code", selectable.getCode());
                        FirebaseAnalytics.getInstance(context).logEvent("podcast_group_selected", bundle);
                        Context context1 = radioFragment.getContext();
                        PodcastHead head = (PodcastHead) selectable;
                        // The position is the head's index in the manager's shared list, or -1
                        // when it is not in that list.
                        int position = ((List) PodcastManager.getInstance().podcastHeads).indexOf(head);
                        Intent intent = new Intent(context1, PodcastDetailActivity.class);
                        intent.putExtra("EXTRA_POSITION", position);
                        context1.startActivity(intent);
                    } else if (selectable instanceof Radio) {
                        Context context = radioFragment.getContext();
                        Bundle bundle = BundleUtils.of("code", selectable.getCode());
                        FirebaseAnalytics.getInstance(context).logEvent("radio_selected", bundle);
                        // The chosen radio is stored on the shared manager before the player
                        // activity is started.
                        PodcastManager.getInstance().currentPlayable = (Radio) selectable;
                        radioFragment.startActivity(new Intent(radioFragment.getContext(), RadioPlayerActivity.class));
                    }
                }
                break;
            }
            case 4: {
                VideoAdapter videoAdapter = (VideoAdapter) target;
                YouTubeData video = (YouTubeData) view.getTag();
                ((VideoSelectionCallback) videoAdapter.listener).onVideoSelected(video);
                // The selection only moves when one is already held, and then notifyChanged
                // rebinds every item.
                if (videoAdapter.selectedVideo != null) {
                    videoAdapter.selectedVideo = video;
                    videoAdapter.mObservable.notifyChanged();
                }
                break;
            }
            case 5: {
                ((MaterialCalendar) target).toggleVisibleSelector();
                break;
            }
            case 6: {
                ClearTextEndIconDelegate clearButtonManager = (ClearTextEndIconDelegate) target;
                EditText editText = clearButtonManager.editText;
                // Nothing happens while no EditText is attached.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Clearing the Editable empties the field in place. The icon state is
                        // refreshed even when getText returned null.
                        text.clear();
                    }
                    clearButtonManager.refreshIconState();
                }
                break;
            }
            case 7: {
                DropdownMenuEndIconDelegate dropdownDelegate = (DropdownMenuEndIconDelegate) target;
                dropdownDelegate.toggleDropdown();
                break;
            }
            case 8: {
                PasswordToggleEndIconDelegate toggleManager = (PasswordToggleEndIconDelegate) target;
                EditText editText = toggleManager.editText;
                if (editText != null) {
                    // The cursor position is read before the transformation changes, because that
                    // change can reset the cursor. A value of -1 means there is no selection, and
                    // nothing is restored then.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText currentEditText = toggleManager.editText;
                    // A password transformation is removed to show the text; any other state,
                    // including none, gets the password mask.
                    if (currentEditText != null && currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        toggleManager.editText.setTransformationMethod(null);
                    } else {
                        toggleManager.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        toggleManager.editText.setSelection(selectionEnd);
                    }
                    toggleManager.refreshIconState();
                }
                break;
            }
            case 9: {
                CategoryFilterDialog categoryFilterDialog = (CategoryFilterDialog) target;
                // Previous favourites are read before the save, so the subscription update and the
                // tab branch below see the old list.
                List previousCategories = PrefsHelper.getFavoriteCategories(categoryFilterDialog.getContext());
                TopicManager topicManager = TopicManager.getInstance();
                Context context = categoryFilterDialog.getContext();
                List selectedNames = categoryFilterDialog.favoriteCategories;
                // Keep the selection in the order of the known categories
                ArrayList selectedCategories = new ArrayList<>();
                for (Category category : (List<Category>) topicManager.categories) {
                    if (selectedNames.contains(category.getName())) {
                        selectedCategories.add(category.getName());
                    }
                }
                PrefsHelper.saveFavoriteCategories(context, selectedCategories);
                if (PrefsHelper.isNotificationEnabled(categoryFilterDialog.getContext())) {
                    // Subscriptions are updated from the old saved list to the dialog's list as
                    // selected, not the reordered one.
                    TopicManager.getInstance().updateTopicSubscriptions(previousCategories, categoryFilterDialog.favoriteCategories);
                }
                if (categoryFilterDialog.listener != null) {
                    // With no favourites before, the home tab is selected and tabs are set up.
                    // Otherwise the existing tabs are cleared first and then rebuilt from the
                    // saved list.
                    if (previousCategories.isEmpty()) {
                        HomeActivity homeActivity = (HomeActivity) categoryFilterDialog.listener;
                        homeActivity.bottomNavigation.setSelectedItemId(R.id.nav_home);
                        homeActivity.setupTabs(null, PrefsHelper.getFavoriteCategories(homeActivity));
                    } else {
                        HomeActivity homeActivity = (HomeActivity) categoryFilterDialog.listener;
                        homeActivity.categoryTabs.removeAllTabs();
                        homeActivity.setupTabs(null, PrefsHelper.getFavoriteCategories(homeActivity));
                    }
                }
                // The dialog closes after the save whether or not a listener is set.
                categoryFilterDialog.dismissInternal(false, false);
                break;
            }
            case 10: {
                PodcastDetailActivity podcastDetailActivity = (PodcastDetailActivity) target;
                // The error view is hidden before episodes are fetched again.
                podcastDetailActivity.errorView.setVisibility(View.GONE);
                podcastDetailActivity.loadEpisodes();
                break;
            }
            case 11: {
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) target;
                AppAnalytics.logEvent(splashScreenActivity, "splash_retry");
                // The root view is shown again before the splash sequence restarts.
                splashScreenActivity.rootView.setVisibility(View.VISIBLE);
                splashScreenActivity.startSplash();
                break;
            }
            case 12: {
                Activity baseActivity = (BaseActivity) target;
                AppAnalytics.logEvent(baseActivity, "saved_articles_view_all");
                FragmentHolderActivity.launch(baseActivity, NotificationSection.SAVED_NEWS);
                // The current activity finishes after the saved news screen launches, so it is not
                // left underneath.
                baseActivity.finish();
                break;
            }
            case 13: {
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) target;
                AppAnalytics.logEvent(newsFeedFragment.getContext(), "home_news_retry");
                newsFeedFragment.reload();
                break;
            }
            case 14: {
                NotificationFragment notificationFragment = (NotificationFragment) target;
                // A tag on the view selects the in-app path: the notification preference is
                // switched on and the empty state is shown.
                if (view.getTag() != null) {
                    PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit().putBoolean("key_notification_enabled", true).apply();
                    notificationFragment.showEmptyState();
                } else {
                    Intent intent = new Intent();
                    // From Android 8.0 the package goes in the platform's standard extra; earlier
                    // versions get the app_package and app_uid extras instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", notificationFragment.getContext().getPackageName());
                    } else {
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", notificationFragment.getContext().getPackageName());
                        intent.putExtra("app_uid", notificationFragment.getContext().getApplicationInfo().uid);
                    }
                    // The settings screen is started for a result under request code 67.
                    notificationFragment.startActivityForResult(intent, 67);
                }
                break;
            }
            default: {
                // Every kind not matched above lands here, so the target must then be a
                // VideoListFragment.
                VideoListFragment videoListFragment = (VideoListFragment) target;
                // The loading state is shown before the live TV list is requested again.
                videoListFragment.showLoadingState();
                videoListFragment.viewModel.loadLiveTvs();
                break;
            }
        }
    }
}
