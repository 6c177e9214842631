// Stand-in for Material Slider: a horizontal track with a thumb the user drags to pick a value in a range.
package com.google.android.material.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Slider extends View {
    /** Change listeners; those that are OnChangeListeners hear every value change. */
    public final ArrayList changeListeners = new ArrayList();
    private final float valueFrom = 0f;
    private float valueTo = 1f;
    private float value = 0f;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        activePaint.setColor(colors.getColor(0, 0xFF000000));
        colors.recycle();
        trackPaint.setColor(0x40808080);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setStrokeWidth(4 * density);
        activePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        invalidate();
    }

    /**
     * Any value is stored and drawn here; Material Slider throws an exception when the value lies
     * outside valueFrom to valueTo.
     */
    public void setValue(float value) {
        changeValue(value, false);
    }

    private void changeValue(float newValue, boolean fromUser) {
        if (newValue == value) {
            return;
        }
        value = newValue;
        invalidate();
        for (Object listener : new ArrayList<Object>(changeListeners)) {
            if (listener instanceof OnChangeListener) {
                ((OnChangeListener) listener).onValueChange(this, value, fromUser);
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(200 * density), widthSpec), resolveSize(Math.round(48 * density), heightSpec));
    }

    private float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float start = trackStart();
        float end = trackEnd();
        float fraction = valueTo > valueFrom ? (value - valueFrom) / (valueTo - valueFrom) : 0f;
        float thumbX = start + (end - start) * fraction;
        canvas.drawLine(start, y, end, y, trackPaint);
        canvas.drawLine(start, y, thumbX, y, activePaint);
        canvas.drawCircle(thumbX, y, thumbRadius, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = trackEnd() - trackStart();
                float fraction = width > 0 ? Math.max(0f, Math.min(1f, (event.getX() - trackStart()) / width)) : 0f;
                changeValue(valueFrom + fraction * (valueTo - valueFrom), true);
                return true;
        }
        return true;
    }

    /** Hears value changes, from the user or from setValue. */
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }
}
