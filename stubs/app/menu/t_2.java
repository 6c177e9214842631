// Stand-in for AndroidX appcompat MenuPopup (shrunk name app.menu.t_2): a menu shown in a framework ListPopupWindow at an anchor view.
package app.menu;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

public abstract class t_2 implements B_2 {
    /** The epicenter of the popup's transition. */
    public Rect a;

    private final Context context;
    private final int popupStyleAttr;
    private ListPopupWindow window;
    private View anchor;
    private PopupWindow.OnDismissListener dismissListener;
    private w_2 callback;
    private l menu;
    private boolean overlapAnchor;
    private boolean showTitle;
    private int gravity;
    private int horizontalOffset;
    private int verticalOffset;

    protected t_2(Context context, int popupStyleAttr) {
        this.context = context;
        this.popupStyleAttr = popupStyleAttr;
    }

    /** setCallback */
    public void k(w_2 callback) {
        this.callback = callback;
    }

    /** addMenu */
    public void m(l menu) {
        this.menu = menu;
    }

    /** setAnchorView */
    public void o(View anchor) {
        this.anchor = anchor;
    }

    /** whether the popup may cover its anchor */
    public void p(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    /** setGravity */
    public void q(int gravity) {
        this.gravity = gravity;
    }

    /** setHorizontalOffset */
    public void r(int offset) {
        this.horizontalOffset = offset;
    }

    /** setOnDismissListener */
    public void s(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /** setShowTitle: the menus here carry no header title, so there is none to show. */
    public void t(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /** setVerticalOffset */
    public void u(int offset) {
        this.verticalOffset = offset;
    }

    public void show() {
        if (a()) {
            return;
        }
        window = new ListPopupWindow(context, null, popupStyleAttr);
        window.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1));
        window.setAnchorView(anchor);
        window.setDropDownGravity(gravity);
        window.setHorizontalOffset(horizontalOffset);
        window.setVerticalOffset(verticalOffset);
        window.setOverlapAnchor(overlapAnchor);
        window.setModal(true);
        if (a != null) {
            window.setEpicenterBounds(a);
        }
        window.setOnDismissListener(dismissListener);
        window.show();
    }

    /** isShowing */
    @Override
    public boolean a() {
        return window != null && window.isShowing();
    }
}
