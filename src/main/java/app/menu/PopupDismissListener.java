// Stand-in for the AndroidX appcompat MenuPopupHelper dismiss listener (shrunk name app.menu.u_2): a popup's dismissal reaches its helper.
package app.menu;

import android.widget.PopupWindow;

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
