// Stand-in for Material Snackbar.SnackbarLayout: the dark bar a snackbar shows, holding its content layout.
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.FrameLayout;

public class SnackbarLayout extends FrameLayout {
    final SnackbarContentLayout content;

    SnackbarLayout(Context context) {
        super(context);
        setBackgroundColor(0xFF323232);
        setElevation(6 * getResources().getDisplayMetrics().density);
        content = new SnackbarContentLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
