// Stand-in for Material TabLayout: a row of tabs, one selected, telling its listeners when the selection moves.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class TabLayout extends HorizontalScrollView {
    /** Tab modes: tabs keep their own width and scroll, or share the width equally. */
    static final int MODE_SCROLLABLE = 0;
    static final int MODE_FIXED = 1;

    /** The tabs, in order. */
    public final ArrayList<Tab> tabs = new ArrayList<>();
    /** Listeners told of each selection. */
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private int mode = MODE_FIXED;
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        indicatorPaint.setColor(colors.getColor(0, 0xFF000000));
        colors.recycle();
        // The strip draws the selection line under the selected tab.
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                if (selected != null) {
                    View tab = selected.view;
                    canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A new tab, not yet added. */
    public Tab newTab() {
        return new Tab(this);
    }

    /** Adds a tab at the end, selecting it when asked. */
    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, tabParams());
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void setTabMode(int mode) {
        this.mode = mode;
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabParams());
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Makes tab the selected one, scrolls it into view and tells the listeners; selecting the selected tab again changes nothing. */
    public void selectTab(Tab tab) {
        // Reselecting returns with no notice here; Material TabLayout tells its listeners
        // onTabReselected.
        if (tab == selected) {
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
            selected.view.setAlpha(0.7f);
        }
        selected = tab;
        tab.view.setSelected(true);
        tab.view.setAlpha(1f);
        strip.invalidate();
        post(() -> smoothScrollTo(Math.max(0, tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2), 0));
        // Listeners hear only the new tab; Material TabLayout first tells them onTabUnselected for
        // the old one.
        for (OnTabSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onTabSelected(tab);
        }
    }
}
