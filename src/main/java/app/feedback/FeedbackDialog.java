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

/**
 * Feedback form dialog; the ratings variant changes the title and hides the info text.
 */
public class FeedbackDialog extends DialogFragment {
    public EditText messageInput;
    public Button sendButton;
    public boolean isRatingFeedback;

    /**
     * The flag travels in the arguments bundle under "fragment_arg", which onViewCreated() reads back with
     * false as the default.
     */
    public static FeedbackDialog newInstance(boolean isRatingsFeedback) {
        FeedbackDialog fragment = new FeedbackDialog();
        Bundle args = new Bundle();
        args.putBoolean("fragment_arg", isRatingsFeedback);
        fragment.W(args);
        return fragment;
    }

    @Override
    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        b0(android.R.style.Theme_Material_Light_Dialog_Alert);
    }

    @Override
    public final View E(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.dialog_feedback, container, false);
    }

    @Override
    public final void M() {
        super.M();
        if (this.z0 != null) {
            this.z0.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final void O() {
        // Touches outside the dialog do not close it.
        this.z0.setCanceledOnTouchOutside(false);
        this.messageInput = this.X.findViewById(R.id.message_input);
        this.sendButton = this.X.findViewById(R.id.send_button);
        // Action 0 takes the closing branch of FeedbackClickListener.
        this.X.findViewById(R.id.dismiss_button).setOnClickListener(new FeedbackClickListener(this, 0));
        this.isRatingFeedback = this.y.getBoolean("fragment_arg", false);
        if (this.isRatingFeedback) {
            ((TextView) this.X.findViewById(R.id.feedback_title)).setText(R.string.ratings_feedback);
            this.X.findViewById(R.id.feedback_info).setVisibility(View.GONE);
        }
        this.X.findViewById(R.id.dialog).setOnClickListener(new FeedbackClickListener(this, 1));
        this.sendButton.setOnClickListener(new FeedbackClickListener(this, 2));
    }
}
