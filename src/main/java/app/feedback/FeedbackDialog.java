/*
 * Dialog fragment that collects a free-text feedback message, in either a ratings mode or a
 * problem-report mode chosen by the argument set in newInstance. Its view wiring hands clicks to
 * FeedbackClickListener, which reads messageInput, sendButton and isRatingFeedback back from this
 * instance.
 */
package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.fragment.app.DialogFragment;

public class FeedbackDialog extends DialogFragment {
    public EditText messageInput;
    public Button sendButton;
    /**
     * Read from the arguments in onViewCreated; it picks the title and the email subject suffix.
     */
    public boolean isRatingFeedback;

    /**
     * The flag travels in the arguments bundle under "fragment_arg", which onViewCreated() reads back with
     * false as the default.
     */
    public static FeedbackDialog newInstance(boolean isRatingsFeedback) {
        FeedbackDialog fragment = new FeedbackDialog();
        Bundle args = new Bundle();
        args.putBoolean("fragment_arg", isRatingsFeedback);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(android.R.style.Theme_Material_Light_Dialog_Alert);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_feedback, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.mDialog != null) {
            // Full width, with height fitted to the content; skipped when no dialog exists.
            this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void onViewCreated() {
        this.mDialog.setCanceledOnTouchOutside(false);
        this.messageInput = this.mView.findViewById(R.id.message_input);
        this.sendButton = this.mView.findViewById(R.id.send_button);
        this.mView.findViewById(R.id.dismiss_button).setOnClickListener(new FeedbackClickListener(this, 0));
        // Expects the arguments bundle from newInstance; a missing key reads as false.
        this.isRatingFeedback = this.mArguments.getBoolean("fragment_arg", false);
        if (this.isRatingFeedback) {
            ((TextView) this.mView.findViewById(R.id.feedback_title)).setText(R.string.ratings_feedback);
            this.mView.findViewById(R.id.feedback_info).setVisibility(View.GONE);
        }
        // Action 1, the send path, is bound to the view with id dialog. The send button gets
        // action 2 and the dismiss button action 0, and both of those only dismiss.
        this.mView.findViewById(R.id.dialog).setOnClickListener(new FeedbackClickListener(this, 1));
        this.sendButton.setOnClickListener(new FeedbackClickListener(this, 2));
    }
}
