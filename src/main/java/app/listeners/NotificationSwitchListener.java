/*
 * Each change of the switch first saves the new state in the default shared preferences. It then
 * reads the favourite categories and brings the topic subscriptions in line with the new state.
 * Subscribing goes through TopicManager's static helper, while turning off passes the favourites
 * with an empty list to the shared TopicManager instance.
 */
package app.listeners;

import android.widget.CompoundButton;

import app.news.ui.SettingsFragment;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;

import java.util.ArrayList;
import java.util.List;

import android.preference.PreferenceManager;

/**
 * The settings switch for in-app notifications (kind 1): stores key_notification_enabled and
 * subscribes to, or unsubscribes from, the topics of the favourite categories.
 */
public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final int kind;

    public NotificationSwitchListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SettingsFragment fragment = this.fragment;
        // apply writes asynchronously, so the switch handler does not wait for the disk.
        PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).edit().putBoolean("key_notification_enabled", isChecked).apply();
        // The favourites are read on every change, so the topics follow the current choice.
        List<String> favorites = PrefsHelper.getFavoriteCategories(fragment.getActivity());
        if (isChecked) {
            TopicManager.subscribeToTopics(fragment.getActivity(), favorites);
        } else {
            TopicManager.getInstance().updateTopicSubscriptions(favorites, new ArrayList<>());
        }
    }
}
