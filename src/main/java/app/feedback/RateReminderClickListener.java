/*
 * Gives the reminder dialog's buttons the same set of outcomes as RateDialogClickListener. Each
 * action dismisses first and saves a choice through TopicManager. Code 0 opens the store page for
 * this package and saves DONE, and 1 logs a separate event, saves NO and opens the ratings
 * FeedbackDialog. Code 2 or any other code saves RESET_LATER.
 */
package app.feedback;

import android.view.View;

import app.analytics.AppAnalytics;
import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentActivity;

public final class RateReminderClickListener implements View.OnClickListener {
    public final int action;
    public final RateReminderDialog dialog;

    public RateReminderClickListener(RateReminderDialog rateReminderDialog, int action) {
        this.dialog = rateReminderDialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        RateReminderDialog rateReminderDialog;
        FragmentActivity activity;
        switch (this.action) {
            case 0:
                rateReminderDialog = this.dialog;
                rateReminderDialog.dismissInternal(false, false);
                // The second rate-state value is false here, where the first prompt's listener
                // passes true.
                AppAnalytics.setRateState(rateReminderDialog.getActivity(), true, false);
                AppUtils.openStore(rateReminderDialog.getActivity(), rateReminderDialog.requireActivity().getPackageName());
                activity = rateReminderDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "DONE");
                return;
            case 1:
                rateReminderDialog = this.dialog;
                rateReminderDialog.dismissInternal(false, false);
                // The _sec event name keeps reminder refusals apart from first-prompt refusals in
                // analytics.
                FirebaseAnalytics.getInstance(rateReminderDialog.getActivity()).logEvent("rate_us_like_your_app_no_sec", null);
                activity = rateReminderDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "NO");
                // Shown in ratings mode through the fragment manager that hosted the reminder.
                FeedbackDialog.newInstance(true).show(rateReminderDialog.getParentFragmentManager(), FeedbackDialog.class.getSimpleName());
                return;
            case 2:
                rateReminderDialog = this.dialog;
                rateReminderDialog.dismissInternal(false, false);
                AppAnalytics.setRateState(rateReminderDialog.getActivity(), false, false);
                activity = rateReminderDialog.getActivity();
                // Saves RESET_LATER rather than the LATER saved by the first prompt.
                TopicManager.saveRateUsChoice(activity, "RESET_LATER");
                return;
            // Skip is handled exactly like reset later.
            default:
                rateReminderDialog = this.dialog;
                rateReminderDialog.dismissInternal(false, false);
                AppAnalytics.setRateState(rateReminderDialog.getActivity(), false, false);
                activity = rateReminderDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "RESET_LATER");
                return;
        }
    }
}
