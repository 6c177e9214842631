/*
 * Shows the stored notification news cards in a vertical list or, when there are none, an empty
 * state that reflects whether notifications can reach the user. onViewCreated reads the cards from
 * NewsStorage and either fills a FeedAdapter or calls showEmptyState. showEmptyState combines the
 * system-wide notification switch, the "News Updates" channel's importance and the app's own
 * preference to pick the animation, the text and the button. A tapped card is logged and opened in
 * NewsDetailActivity, and a result with request code 67 re-runs showEmptyState so the empty state
 * is worked out again.
 */
package app.news.ui;

import androidx.core.app.NotificationManagerCompat;

import android.animation.ValueAnimator;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.FeedAdapter;
import app.adapters.FeedListener;
import app.analytics.AppAnalytics;
import app.home.ClickHandler;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.NewsDetailActivity;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.helper.PrefsHelper;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.NewsStorage;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.models.NewsCard;
import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.Fragment;

public class NotificationFragment extends Fragment implements FeedListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_recycler, container, false);
    }

    @Override
    public void onViewCreated() {
        List<NewsCard> cachedNews = NewsStorage.getInstance().getNotifications(getContext());
        // Null and empty are treated alike, and in that case no adapter is attached at all.
        if (cachedNews == null || cachedNews.isEmpty()) {
            showEmptyState();
        } else {
            final RecyclerView recyclerView = mView.findViewById(R.id.content_view);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
            // The adapter starts with an empty list and its items are then replaced by a copy of
            // the cached cards, so it never holds the storage's own list object. The observable is
            // notified before the adapter is attached.
            FeedAdapter adapter = new FeedAdapter(getContext(), new ArrayList<>(), this);
            ArrayList items = adapter.items;
            items.clear();
            items.addAll(new ArrayList(cachedNews));
            adapter.mObservable.notifyChanged();
            recyclerView.setAdapter(adapter);
        }
    }

    public void showEmptyState() {
        mView.findViewById(R.id.empty_container).setVisibility(View.VISIBLE);

        Button okButton = mView.findViewById(R.id.ok_button);
        TextView description = mView.findViewById(R.id.description);
        okButton.setOnClickListener(new ClickHandler(this, 14));
        Context context = getContext();
        // The checks build up in order: system switch, then channel, then the in-app preference.
        // Each later flag can only narrow the earlier one.
        boolean systemNotificationEnabled = new NotificationManagerCompat(context).areNotificationsEnabled();
        boolean isChannelEnabled = true;
        // From Android O onward a channel can be muted on its own. If no channel has that name,
        // the loop ends with isChannelEnabled still true. Below O, or with the system switch off,
        // the channel flag simply copies the system flag.
        if (systemNotificationEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The first "News Updates" channel decides whether it was muted by the user
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Iterator<NotificationChannel> it = notificationManager.getNotificationChannels().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                NotificationChannel channel = it.next();
                if ("News Updates".equals(channel.getName())) {
                    if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                        isChannelEnabled = false;
                    }
                    break;
                }
            }
        } else {
            isChannelEnabled = systemNotificationEnabled;
        }

        // Example: with the system switch on and the channel at IMPORTANCE_NONE, isChannelEnabled
        // is false, so this is false too. The else branch then shows the OK button with
        // in_app_notification_description.
        boolean isInAppNotificationEnabled = isChannelEnabled && PrefsHelper.isNotificationEnabled(getContext());

        LottieAnimationView animationView = mView.findViewById(R.id.lottie_animation);
        // When everything is enabled, the animation plays once and neither button nor text is
        // shown. Otherwise the animation loops and both are shown.
        if (isInAppNotificationEnabled) {
            animationView.setAnimation(R.raw.notify_off);
            animationView.playAnimation();
            animationView.setRepeatCount(0);
            okButton.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
        } else {
            animationView.setAnimation(R.raw.notify);
            animationView.playAnimation();
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            okButton.setVisibility(View.VISIBLE);
            description.setVisibility(View.VISIBLE);
            if (isChannelEnabled) {
                // The button tag records which disabled case applies: true when only the in-app
                // preference is off, null when the system or the channel blocks notifications.
                okButton.setTag(true);
                okButton.setText(R.string.open_settings);
                description.setText(R.string.inapp_disabled_description);
            } else {
                okButton.setTag(null);
                okButton.setText(R.string.OK);
                description.setText(R.string.in_app_notification_description);
            }
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(Object data) {
        AppAnalytics.logEvent(getContext(), "notification_selected_to_view");
        NewsDetailActivity.launch(getActivity(), (NewsCard) data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code goes to the default handling.
        if (requestCode == 67) {
            showEmptyState();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
