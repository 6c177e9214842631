// Stand-in for AndroidX CoordinatorLayout.LayoutParams (shrunk name F.e_2): width as given, height wrap_content, gravity in c.
package F;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class e_2 extends FrameLayout.LayoutParams {
    /** gravity within the CoordinatorLayout */
    public int c;

    public e_2(int width) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
