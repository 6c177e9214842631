/*
 * Builds, caches and shows a popup for a MenuBuilder anchored to a view. getPopup creates the
 * popup once, choosing a cascading or standard kind from the screen's smaller side, and copies the
 * anchor, callback, icon flag and gravity into it. showAt then sets the title and offsets and
 * shows the popup. dismiss drops the cached popup, so the next getPopup builds a fresh one from
 * the current fields, and it notifies dismissListener when one is set.
 */
package app.menu;

import androidx.appcompat.view.menu.ShowableListMenu;
import androidx.appcompat.view.menu.StandardMenuPopup;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopup;
import androidx.appcompat.view.menu.MenuPresenterCallback;

public class PopupMenuHelper {
    public final Context context;
    /**
     * anchorView, callback, forceShowIcon and gravity are read only when a popup is built, so
     * later changes take effect after dismiss.
     */
    public View anchorView;
    public MenuPresenterCallback callback;
    public PopupDismissListener dismissListener;
    public int gravity = Gravity.START;
    public final MenuBuilder menu;
    public boolean forceShowIcon;
    public MenuPopup popup;
    public final boolean overflowOnly;
    public final int popupStyleAttr;

    public PopupMenuHelper(int popupStyleAttr, Context context, View anchorView, MenuBuilder menu, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
    }

    public final MenuPopup getPopup() {
        MenuPopup menuPopup;
        if (this.popup == null) {
            Context context = this.context;
            Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            // The popup type depends on the smallest side of the screen
            if (Math.min(point.x, point.y) >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                menuPopup = new CascadingMenuPopup(context, this.anchorView, this.popupStyleAttr, this.overflowOnly);
            } else {
                menuPopup = new StandardMenuPopup(this.popupStyleAttr, this.context, this.anchorView, this.menu, this.overflowOnly);
            }
            menuPopup.addMenu(this.menu);
            menuPopup.setOnDismissListener(this.internalDismissListener);
            menuPopup.setAnchorView(this.anchorView);
            menuPopup.setCallback(this.callback);
            menuPopup.setForceShowIcon(this.forceShowIcon);
            menuPopup.setGravity(this.gravity);
            this.popup = menuPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        ShowableListMenu menuPopup = this.popup;
        // False when no popup has been built, or after dismiss has cleared it.
        return menuPopup != null && menuPopup.isShowing();
    }

    public void dismiss() {
        this.popup = null;
        PopupDismissListener popupDismissListener = this.dismissListener;
        if (popupDismissListener != null) {
            popupDismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean useOffset, boolean showTitle) {
        MenuPopup popup = getPopup();
        popup.setShowTitle(showTitle);
        if (useOffset) {
            // For right-aligned gravity the offset is measured from the anchor's right edge
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                // Example: an anchor width of 200 and an x of 50 give an offset of -150.
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Epicenter: a 48dp square centered on the offset point
            int halfSize = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0f) / 2.0f);
            popup.mEpicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * getPopup passes it to a popup.
     */
    public final PopupDismissListener internalDismissListener = new PopupDismissListener(this);
}
