// Stand-in for AndroidX CoordinatorLayout.LayoutParams (shrunk name F.e_2): width as given, height wrap_content, gravity in c.
package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayoutParams extends FrameLayout.LayoutParams {
    /** gravity within the CoordinatorLayout */
    public int gravity;

    public CoordinatorLayoutParams(int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
