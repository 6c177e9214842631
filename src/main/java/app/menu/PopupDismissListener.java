/*
 * Every dismissal of the popup window, however caused, calls dismiss on the PopupMenuHelper given
 * at construction.
 */
package app.menu;

import android.widget.PopupWindow;

/** Passes a menu popup's dismissal on to its PopupMenuHelper. */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final PopupMenuHelper helper;

    public PopupDismissListener(PopupMenuHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        helper.dismiss();
    }
}
