// Stand-in for the AndroidX appcompat view whose visibility an animation listener sets (code name r.AnimatedView): holds that view.
package r;

import android.view.View;

public class AnimatedView {
    public View view;

    public AnimatedView() {
    }
}
