// Stand-in for Material Snackbar: a short message with an optional action, shown at the bottom of the screen for a while.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar extends BaseTransientBottomBar {
    /** Show times of LENGTH_SHORT and LENGTH_LONG, in milliseconds. */
    private static final int SHORT_MS = 1500;
    private static final int LONG_MS = 2750;

    public final SnackbarLayout view;
    private final ViewGroup parent;
    private final int duration;
    private final Runnable dismiss = this::dismiss;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new SnackbarLayout(parent.getContext());
        ((TextView) view.content.getChildAt(0)).setText(text);
    }

    /** A bar for the screen holding view: it goes into the activity's content frame, or the outermost frame above view. */
    public static Snackbar make(View view, String text, int duration) {
        ViewGroup frame = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                frame = (FrameLayout) current;
                if (current.getId() == android.R.id.content) {
                    break;
                }
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        // With no FrameLayout above view, frame stays null and the constructor fails with a
        // NullPointerException; Material Snackbar throws IllegalArgumentException there.
        return new Snackbar(frame, text, duration);
    }

    public void setAction(int textId, View.OnClickListener listener) {
        Button action = view.content.getActionView();
        action.setText(textId);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        parent.addView(view, params);
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(dismiss, duration == LENGTH_SHORT ? SHORT_MS : duration == LENGTH_LONG ? LONG_MS : duration);
        }
    }

    private void dismiss() {
        view.removeCallbacks(dismiss);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
    }
}
