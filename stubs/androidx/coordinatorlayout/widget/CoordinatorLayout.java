// Stand-in for AndroidX CoordinatorLayout: a FrameLayout whose children may carry F.e_2 layout params (their gravity c is applied when laid out).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;


public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof CoordinatorLayoutParams) {
                CoordinatorLayoutParams params = (CoordinatorLayoutParams) child.getLayoutParams();
                ((FrameLayout.LayoutParams) params).gravity = params.gravity;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
