// Stand-in for AndroidX CoordinatorLayout.LayoutParams (a top-level class here): width as given, height wrap_content, and the framework layout gravity.
package androidx.coordinatorlayout.widget;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayoutParams extends FrameLayout.LayoutParams {
    public CoordinatorLayoutParams(int width) {
        // The height is fixed at wrap_content, while the library's constructor takes both sizes.
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
