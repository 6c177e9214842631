// Stand-in for AndroidX DialogFragment: the fragment's view shown in a real android.app.Dialog while the fragment is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

public class DialogFragment extends Fragment {
    /** Created before the view, shown from onStart() on. */
    public Dialog mDialog;
    /** Handed to the dialog when it is created. */
    public boolean mCancelable = true;

    private int theme;
    private boolean noTitle;
    private boolean dismissed;
    private boolean viewDestroyed;

    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!viewDestroyed) {
                dismissInternal(true, true);
            }
        }
    };

    /** Style STYLE_NO_TITLE with the given theme; theme 0 takes the context's dialog theme. */
    public void setStyle(int themeResId) {
        noTitle = true;
        theme = themeResId;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), theme);
    }

    /** Adds this fragment to manager under tag. */
    public void show(FragmentManager manager, String tag) {
        dismissed = false;
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.doAddOp(0, this, tag, FragmentTransaction.ADD);
        transaction.commitInternal(false);
    }

    /** Closes the dialog and removes this fragment. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        viewDestroyed = true;
        if (manager != null) {
            FragmentTransaction transaction = new FragmentTransaction(manager);
            transaction.doAddOp(0, this, null, FragmentTransaction.REMOVE);
            transaction.commitInternal(allowStateLoss);
        }
    }

    @Override
    LayoutInflater layoutInflater() {
        // The saved state passed here is always null, unlike AndroidX, which hands onCreateDialog
        // the fragment's saved instance state.
        mDialog = onCreateDialog(null);
        if (noTitle) {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mDialog.setCancelable(mCancelable);
        mDialog.setOwnerActivity(host);
        mDialog.setOnDismissListener(dismissListener);
        return host.getLayoutInflater().cloneInContext(mDialog.getContext());
    }

    @Override
    void viewReady() {
        if (mView != null) {
            mDialog.setContentView(mView);
        }
    }

    /** Shows the dialog. */
    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) {
            viewDestroyed = false;
            mDialog.show();
        }
    }

    @Override
    void stopped() {
        if (mDialog != null) {
            mDialog.hide();
        }
    }

    @Override
    void viewDestroyed() {
        if (mDialog != null) {
            viewDestroyed = true;
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
            dismissed = true;
            mDialog = null;
        }
    }
}
