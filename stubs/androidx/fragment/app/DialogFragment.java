// Stand-in for AndroidX DialogFragment (shrunk name o0.l): the fragment's view shown in a real android.app.Dialog while the fragment is started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

public class DialogFragment extends Fragment {
    /** mDialog: created before the view, shown from M() on. */
    public Dialog z0;
    /** mCancelable: handed to the dialog when it is created. */
    public boolean u0 = true;

    private int theme;
    private boolean noTitle;
    private boolean dismissed;
    private boolean viewDestroyed;

    private final DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (!viewDestroyed) {
                Z(true, true);
            }
        }
    };

    /** setStyle(STYLE_NO_TITLE, theme); theme 0 takes the context's dialog theme. */
    public void b0(int themeResId) {
        noTitle = true;
        theme = themeResId;
    }

    /** onCreateDialog */
    public Dialog a0(Bundle savedInstanceState) {
        return new Dialog(T(), theme);
    }

    /** show: adds this fragment to manager under tag. */
    public void c0(FragmentManager manager, String tag) {
        dismissed = false;
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.e(0, this, tag, FragmentTransaction.ADD);
        transaction.d(false);
    }

    /** dismissInternal: closes the dialog and removes this fragment. */
    public void Z(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (z0 != null) {
            z0.setOnDismissListener(null);
            z0.dismiss();
        }
        viewDestroyed = true;
        if (manager != null) {
            FragmentTransaction transaction = new FragmentTransaction(manager);
            transaction.e(0, this, null, FragmentTransaction.REMOVE);
            transaction.d(allowStateLoss);
        }
    }

    @Override
    LayoutInflater layoutInflater() {
        z0 = a0(null);
        if (noTitle) {
            z0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        z0.setCancelable(u0);
        z0.setOwnerActivity(host);
        z0.setOnDismissListener(dismissListener);
        return host.getLayoutInflater().cloneInContext(z0.getContext());
    }

    @Override
    void viewReady() {
        if (X != null) {
            z0.setContentView(X);
        }
    }

    /** onStart: shows the dialog. */
    @Override
    public void M() {
        super.M();
        if (z0 != null) {
            viewDestroyed = false;
            z0.show();
        }
    }

    @Override
    void stopped() {
        if (z0 != null) {
            z0.hide();
        }
    }

    @Override
    void viewDestroyed() {
        if (z0 != null) {
            viewDestroyed = true;
            z0.setOnDismissListener(null);
            z0.dismiss();
            dismissed = true;
            z0 = null;
        }
    }
}
