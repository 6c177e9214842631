/*
 * Non-cancelable reminder prompt built like RateDialog but with its own layout and button ids;
 * taps go to RateReminderClickListener with action codes 0 to 3.
 */
package app.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.fragment.app.DialogFragment;

public class RateReminderDialog extends DialogFragment {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0);
        // The dialog can only be closed through its buttons
        this.mCancelable = false;
        // Covers a dialog that already exists; mCancelable alone applies to a dialog created
        // later.
        if (this.mDialog != null) {
            this.mDialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_rate_reminder, viewGroup, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.mDialog != null) {
            // Full width, with height fitted to the content; nothing happens before a dialog
            // exists.
            this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // Outside touches are also disabled, in addition to the non-cancelable setting in onCreate().
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void onViewCreated() {
        // Codes are 0 rate now, 1 no, 2 reset later and 3 skip; the listener treats 2 and 3 the
        // same.
        this.mView.findViewById(R.id.reminder_rate_yes).setOnClickListener(new RateReminderClickListener(this, 0));
        this.mView.findViewById(R.id.reminder_rate_no).setOnClickListener(new RateReminderClickListener(this, 1));
        this.mView.findViewById(R.id.reminder_rate_reset_later).setOnClickListener(new RateReminderClickListener(this, 2));
        this.mView.findViewById(R.id.reminder_rate_skip).setOnClickListener(new RateReminderClickListener(this, 3));
    }
}
