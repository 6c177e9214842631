// Stand-in for AndroidX appcompat CascadingMenuPopup: the menu popup for large screens, shown the same way.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.View;

public class CascadingMenuPopup extends MenuPopup {
    /**
     * overflowOnly is ignored here, while AppCompat uses it to list only the overflow items.
     */
    public CascadingMenuPopup(Context context, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(context, popupStyleAttr);
        setAnchorView(anchor);
    }
}
