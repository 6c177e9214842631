/*
 * Turns a RateDialog button tap into an outcome. Every action first dismisses the dialog and ends
 * by saving a choice through TopicManager. Code 0 saves DONE after opening the store page for this
 * app's package, and 1 saves NO and opens the ratings FeedbackDialog. Code 2 or any other code
 * saves LATER.
 */
package app.feedback;

import android.view.View;

import app.analytics.AppAnalytics;
import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.managers.TopicManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.fragment.app.FragmentActivity;

public final class RateDialogClickListener implements View.OnClickListener {
    public final int action;
    public final RateDialog dialog;

    public RateDialogClickListener(RateDialog rateDialog, int action) {
        this.dialog = rateDialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        RateDialog rateDialog;
        FragmentActivity activity;
        switch (this.action) {
            case 0:
                rateDialog = this.dialog;
                rateDialog.dismissInternal(false, false);
                // Rate state here is (true, true); the reminder listener passes false as the
                // second value.
                AppAnalytics.setRateState(rateDialog.getActivity(), true, true);
                AppUtils.openStore(rateDialog.getActivity(), rateDialog.requireActivity().getPackageName());
                activity = rateDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "DONE");
                return;
            case 1:
                rateDialog = this.dialog;
                rateDialog.dismissInternal(false, false);
                // A no is logged to Firebase Analytics under its own event name, with no
                // parameters.
                FirebaseAnalytics.getInstance(rateDialog.getActivity()).logEvent("rate_us_like_your_app_no", null);
                activity = rateDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "NO");
                // Opens FeedbackDialog in ratings mode, shown through the same fragment manager
                // that hosted this dialog.
                FeedbackDialog.newInstance(true).show(rateDialog.getParentFragmentManager(), FeedbackDialog.class.getSimpleName());
                return;
            case 2:
                rateDialog = this.dialog;
                rateDialog.dismissInternal(false, false);
                AppAnalytics.setRateState(rateDialog.getActivity(), false, true);
                activity = rateDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "LATER");
                return;
            // Skip matches action 2 exactly: rate state (false, true) and LATER.
            default:
                rateDialog = this.dialog;
                rateDialog.dismissInternal(false, false);
                AppAnalytics.setRateState(rateDialog.getActivity(), false, true);
                activity = rateDialog.getActivity();
                TopicManager.saveRateUsChoice(activity, "LATER");
                return;
        }
    }
}
