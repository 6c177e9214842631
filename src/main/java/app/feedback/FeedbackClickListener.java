/*
 * Handles clicks inside FeedbackDialog by the action code given at construction: code 1 sends the
 * typed message by email, and every other code dismisses the dialog.
 */
package app.feedback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.utils.AppUtils;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.core.content.ContextCompat;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FeedbackDialog dialog;

    public FeedbackClickListener(FeedbackDialog feedbackDialog, int action) {
        this.dialog = feedbackDialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Action 1 sends the feedback; every other action closes the dialog
        switch (this.action) {
            case 1:
                FeedbackDialog feedbackDialog = this.dialog;
                ((InputMethodManager) feedbackDialog.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(feedbackDialog.mView.getWindowToken(), 0);
                String message = feedbackDialog.messageInput.getText().toString().trim();
                // Whitespace-only text trims to empty and counts as no message, so a toast asks
                // for input and nothing is sent.
                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(feedbackDialog.getContext(), feedbackDialog.getString(R.string.enter_email), Toast.LENGTH_LONG).show();
                    return;
                }
                // The subject is the shared feedback subject plus a suffix naming the mode set
                // from the dialog's arguments.
                if (feedbackDialog.isRatingFeedback) {
                    AppUtils.sendEmail(feedbackDialog.requireContext(), feedbackDialog.getString(R.string.your_feedback_subject) + " - Ratings Feedback", message);
                } else {
                    AppUtils.sendEmail(feedbackDialog.requireContext(), feedbackDialog.getString(R.string.your_feedback_subject) + " - Experiencing Problem", message);
                }
                // After sending, the button is restyled with the finish label, white text and the
                // selected background, and the dialog stays open.
                feedbackDialog.sendButton.setText(R.string.finish);
                feedbackDialog.sendButton.setTextColor(ContextCompat.getColor(feedbackDialog.requireContext(), android.R.color.white));
                feedbackDialog.sendButton.setBackgroundColor(ContextCompat.getColor(feedbackDialog.requireContext(), R.color.selected_button_bg));
                return;
            default:
                this.dialog.dismissInternal(false, false);
                return;
        }
    }
}
