// Stand-in for AndroidX appcompat StandardMenuPopup: one list of the menu under the anchor.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public class StandardMenuPopup extends MenuPopup {
    /**
     * overflowOnly is ignored here, while AppCompat uses it to list only the overflow items.
     */
    public StandardMenuPopup(int popupStyleAttr, Context context, View anchor, MenuBuilder menu, boolean overflowOnly) {
        super(context, popupStyleAttr);
        setAnchorView(anchor);
        addMenu(menu);
    }
}
