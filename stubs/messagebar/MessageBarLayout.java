// Stand-in for Material Snackbar.SnackbarLayout: the dark bar a snackbar shows, holding its content layout.
package messagebar;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

public class MessageBarLayout extends FrameLayout {
    final SnackbarContentLayout content;

    MessageBarLayout(Context context) {
        super(context);
        setBackgroundColor(0xFF323232);
        setElevation(6 * getResources().getDisplayMetrics().density);
        content = new SnackbarContentLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
