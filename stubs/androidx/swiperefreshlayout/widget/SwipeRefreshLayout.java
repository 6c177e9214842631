// Stand-in for AndroidX SwipeRefreshLayout: pulling its content down past the top shows a spinner and asks the listener to refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner here is a plain ProgressBar, where AndroidX draws an animated circular progress
 * drawable.
 */
public class SwipeRefreshLayout extends FrameLayout {
    /** Diameter of the spinner and its default resting distance from the top, in dp. */
    private static final int SPINNER_DP = 40;
    private static final int TARGET_DP = 64;

    public boolean mRefreshing;
    private OnRefreshListener listener;
    private ProgressBar spinner;
    private ColorStateList spinnerColor;
    private final int spinnerSize;
    /** Spinner top while hidden and while refreshing. */
    private int startOffset;
    private int endOffset;
    private final int touchSlop;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        spinnerSize = Math.round(SPINNER_DP * density);
        startOffset = -spinnerSize;
        endOffset = Math.round(TARGET_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Only the first colour is used, and an empty array throws; AndroidX cycles through all the
     * given colours.
     */
    public void setColorSchemeColors(int... colors) {
        spinnerColor = ColorStateList.valueOf(colors[0]);
        if (spinner != null) {
            spinner.setIndeterminateTintList(spinnerColor);
        }
    }

    /**
     * The scale argument is ignored here; in AndroidX it makes the spinner grow as it is pulled.
     */
    public void setProgressViewOffset(boolean scale, int start, int end) {
        startOffset = start;
        endOffset = end;
        if (spinner != null) {
            moveSpinner(mRefreshing ? endOffset : startOffset);
        }
    }

    /**
     * The spinner appears or vanishes at once here, where AndroidX animates it in and out; as in
     * AndroidX, the listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        ensureSpinner();
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        moveSpinner(refreshing ? endOffset : startOffset);
    }

    private void ensureSpinner() {
        if (spinner == null) {
            spinner = new ProgressBar(getContext());
            spinner.setIndeterminate(true);
            if (spinnerColor != null) {
                spinner.setIndeterminateTintList(spinnerColor);
            }
            spinner.setVisibility(View.GONE);
            addView(spinner, new LayoutParams(spinnerSize, spinnerSize, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
    }

    private void moveSpinner(int top) {
        spinner.setTranslationY(top);
    }

    /** The scrolling content, the first child that is not the spinner. */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPull() {
        View target = target();
        return isEnabled() && !mRefreshing && target != null && !target.canScrollVertically(-1);
    }

    /**
     * Pulls are detected from raw touches only; AndroidX also takes them through nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canPull()) {
            pulling = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - downY > touchSlop) {
                    pulling = true;
                    ensureSpinner();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                float distance = event.getY() - downY;
                if (!pulling) {
                    if (!canPull() || distance <= touchSlop) {
                        return true;
                    }
                    pulling = true;
                    ensureSpinner();
                }
                spinner.setVisibility(View.VISIBLE);
                moveSpinner(Math.round(Math.min(startOffset + distance / 2, endOffset)));
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    // Pulled far enough for the spinner to reach its resting place: refresh.
                    if (startOffset + (event.getY() - downY) / 2 >= endOffset) {
                        setRefreshing(true);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        setRefreshing(false);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    setRefreshing(false);
                }
                return true;
        }
        return true;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        // A content that can scroll up keeps its gestures; one at its top may still be pulled.
        View target = target();
        if (target != null && target.canScrollVertically(-1)) {
            super.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
