// Stand-in for Material TabLayout.Tab: one tab of a TabLayout, shown as a clickable label.
package com.google.android.material.tabs;

import android.view.Gravity;
import android.widget.TextView;

public class Tab {
    /** Index of this tab in its layout. */
    public int position = -1;
    public final TabLayout parent;
    public final TextView view;

    public Tab(TabLayout parent) {
        this.parent = parent;
        view = new TextView(parent.getContext());
        int padding = Math.round(12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setAllCaps(true);
        view.setAlpha(0.7f);
        view.setOnClickListener(v -> select());
    }

    /** Sets the label. */
    public Tab setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    public void select() {
        parent.selectTab(this);
    }
}
