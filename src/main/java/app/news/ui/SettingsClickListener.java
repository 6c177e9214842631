/*
 * One click listener class serves every row of the settings screen, and the action number given at
 * construction picks the row's behaviour in onClick. Most actions log an analytics event and then
 * share the app's store link, open the store, open a web or asset page, show the feedback dialog,
 * or open FragmentHolderActivity on the saved-news or notifications section. Action 1 builds an
 * email intent instead. Action 4 asks for confirmation first and passes the positive button to a
 * DialogActionListener.
 */
package app.news.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AppAnalytics;
import app.feedback.FeedbackDialog;
import app.ui.DialogActionListener;
import app.ui.NotificationSection;
import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import com.syberex.tamilnewslivetv.onlinetamilnewspaper.activities.FragmentHolderActivity;

//ViewOn Click Listeners
public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Fixed for each instance; SettingsFragment assigns the numbers 0 to 9, one per row.
     */
    public final int action;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AppAnalytics.logEvent(fragment.getContext(), "settings_share_app");
                // The shared link is the store page address with this app's package name appended.
                AppUtils.shareUrl(fragment.getContext(), "https://play.google.com/store/apps/details?id=" + fragment.requireActivity().getPackageName());
                break;
            case 1:
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The address
                // and subject come from string resources.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.setData(Uri.parse("mailto:" + fragment.getString(R.string.feedback_email) + "?subject=" + fragment.getString(R.string.feedback_subject)));
                Intent chooser = Intent.createChooser(intent, fragment.getString(R.string.send_feedback_via));
                // If no activity can handle the chooser, nothing is started.
                if (chooser.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                    fragment.startActivity(chooser);
                }
                break;
            case 2:
                AppAnalytics.logEvent(fragment.getContext(), "settings_saved_news_see_all");
                FragmentHolderActivity.launch(fragment.getContext(), NotificationSection.SAVED_NEWS);
                break;
            case 3:
                AppAnalytics.logEvent(fragment.getContext(), "settings_noti_see_all");
                FragmentHolderActivity.launch(fragment.getContext(), NotificationSection.NOTIFICATIONS);
                break;
            case 4:
                // No analytics event is logged for this action, and the cancel button only closes
                // the dialog.
                new AlertDialog.Builder(fragment.getActivity())
                        .setMessage(R.string.delete_saved_news_description)
                        .setPositiveButton(R.string.confirm, new DialogActionListener(fragment, 3))
                        .setNegativeButton(R.string.cancel, null).create().show();
                break;
            case 5:
                AppAnalytics.logEvent(fragment.getContext(), "settings_feedback");
                FeedbackDialog.newInstance(false).show(fragment.getParentFragmentManager(), FeedbackDialog.class.getSimpleName());
                break;
            case 6:
                AppAnalytics.logEvent(fragment.getContext(), "settings_rate_us");
                AppUtils.openStore(fragment.getActivity(), fragment.getContext().getPackageName());
                break;
            case 7:
                AppAnalytics.logEvent(fragment.getContext(), "settings_privacy");
                AppUtils.openWebPage(
                        fragment.getContext(),
                        fragment.getString(R.string.privacy_policy_link),
                        fragment.getString(R.string.privacy_policy));
                break;
            case 8:
                AppAnalytics.logEvent(fragment.getContext(), "settings_terms");
                AppUtils.openAssetPage(fragment.getContext(), "user_agreement.html", fragment.getString(R.string.terms_and_conditions));
                break;
            // Action 9, and any number not listed above, opens the disclaimer page.
            default:
                AppAnalytics.logEvent(fragment.getContext(), "settings_disclaimer");
                AppUtils.openAssetPage(fragment.getContext(), "disclaimer.html", fragment.getString(R.string.disclaimer_title));
                break;
        }
    }
}
