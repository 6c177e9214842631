package app.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.fragment.app.DialogFragment;

/**
 * First rate prompt with four buttons; it can only be closed through them.
 */
public class RateDialog extends DialogFragment {
    @Override
    public final void D(Bundle bundle) {
        super.D(bundle);
        b0(0);
        // The dialog can only be closed through its buttons
        this.u0 = false;
        if (this.z0 != null) {
            this.z0.setCancelable(false);
        }
    }

    @Override
    public final View E(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.dialog_rate, viewGroup, false);
    }

    @Override
    public final void M() {
        super.M();
        if (this.z0 != null) {
            this.z0.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final Dialog a0(Bundle bundle) {
        Dialog dialog = super.a0(bundle);
        // Outside touches are also disabled, in addition to the non-cancelable setting in onCreate().
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final void O() {
        this.X.findViewById(R.id.rate_yes).setOnClickListener(new RateDialogClickListener(this, 0));
        this.X.findViewById(R.id.rate_no).setOnClickListener(new RateDialogClickListener(this, 1));
        this.X.findViewById(R.id.rate_reset_later).setOnClickListener(new RateDialogClickListener(this, 2));
        // The skip button uses code 3, which is handled the same as reset-later.
        this.X.findViewById(R.id.rate_skip).setOnClickListener(new RateDialogClickListener(this, 3));
    }
}
