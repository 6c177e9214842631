// Stand-in for AndroidX appcompat MenuPopup: a menu shown in a framework ListPopupWindow at an anchor view.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

public abstract class MenuPopup implements ShowableListMenu {
    /** The epicenter of the popup's transition. */
    public Rect mEpicenterBounds;

    private final Context context;
    private final int popupStyleAttr;
    private ListPopupWindow window;
    private View anchor;
    private PopupWindow.OnDismissListener dismissListener;
    private MenuPresenterCallback callback;
    private MenuBuilder menu;
    private boolean overlapAnchor;
    private boolean showTitle;
    private int gravity;
    private int horizontalOffset;
    private int verticalOffset;

    protected MenuPopup(Context context, int popupStyleAttr) {
        this.context = context;
        this.popupStyleAttr = popupStyleAttr;
    }

    /**
     * This is stored but never called here, while AppCompat reports a menu closing and a submenu
     * opening to it.
     */
    public void setCallback(MenuPresenterCallback callback) {
        this.callback = callback;
    }

    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public void setAnchorView(View anchor) {
        this.anchor = anchor;
    }

    /** This popup shows no icons; the flag is used as whether the popup may cover its anchor. */
    public void setForceShowIcon(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** The menus here carry no header title, so there is none to show. */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public void setVerticalOffset(int offset) {
        this.verticalOffset = offset;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        window = new ListPopupWindow(context, null, popupStyleAttr);
        // The adapter is empty, so the list shows none of the menu's items, while AppCompat's
        // popups list them through a MenuAdapter.
        window.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
        window.setAnchorView(anchor);
        window.setDropDownGravity(gravity);
        window.setHorizontalOffset(horizontalOffset);
        window.setVerticalOffset(verticalOffset);
        window.setOverlapAnchor(overlapAnchor);
        window.setModal(true);
        if (mEpicenterBounds != null) {
            window.setEpicenterBounds(mEpicenterBounds);
        }
        window.setOnDismissListener(dismissListener);
        window.show();
    }

    @Override
    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
