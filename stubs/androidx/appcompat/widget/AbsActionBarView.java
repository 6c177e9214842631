// Stand-in for the AndroidX appcompat view whose visibility an animation listener sets (code name r.AnimatedView): holds that view.
package androidx.appcompat.widget;

import android.view.View;

public class AbsActionBarView {
    public View view;

    public AbsActionBarView() {
    }
}
