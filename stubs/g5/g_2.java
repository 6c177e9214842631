// Stand-in for Material TabLayout.Tab: one tab of a TabLayout, shown as a clickable label.
package g5;

import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class g_2 {
    /** Index of this tab in its layout. */
    public int b = -1;
    public final TabLayout parent;
    public final TextView view;

    public g_2(TabLayout parent) {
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
    public g_2 a(CharSequence text) {
        view.setText(text);
        return this;
    }

    public void select() {
        parent.selectTab(this);
    }
}
