// Stand-in for AndroidX ViewCompat (also T.F_2): animate(view), and t = setNestedScrollingEnabled.
package viewcompat;

import android.view.View;

public final class ViewAnimations {
    private ViewAnimations() {
    }

    public static Animator animate(View view) {
        return new Animator(view);
    }

    /** setNestedScrollingEnabled */
    public static void t(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }
}
