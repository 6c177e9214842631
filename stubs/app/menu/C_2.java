// Stand-in for AndroidX appcompat StandardMenuPopup (shrunk name app.menu.C_2): one list of the menu under the anchor.
package app.menu;

import android.content.Context;
import android.view.View;

public class C_2 extends t_2 {
    public C_2(int popupStyleAttr, Context context, View anchor, l menu, boolean overflowOnly) {
        super(context, popupStyleAttr);
        o(anchor);
        m(menu);
    }
}
