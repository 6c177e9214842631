// Stand-in for AndroidX appcompat AbsActionBarView, whose visibility its animation listener sets: holds that view.
package androidx.appcompat.widget;

import android.view.View;

public class AbsActionBarView {
    public View view;
}
