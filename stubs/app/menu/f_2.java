// Stand-in for AndroidX appcompat CascadingMenuPopup (shrunk name app.menu.f_2): the menu popup for large screens, shown the same way.
package app.menu;

import android.content.Context;
import android.view.View;

public class f_2 extends t_2 {
    public f_2(Context context, View anchor, int popupStyleAttr, boolean overflowOnly) {
        super(context, popupStyleAttr);
        o(anchor);
    }
}
