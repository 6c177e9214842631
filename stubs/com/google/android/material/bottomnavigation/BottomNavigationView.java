// Stand-in for Material BottomNavigationView: one button per item of its menu resource; a tap asks the listener and marks the item selected.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends FrameLayout {
    private final Menu menu;
    private final LinearLayout bar;
    private final int selectedColor;
    private final int normalColor;
    private OnItemSelectedListener listener;
    private int selectedItemId;

    /**
     * This stub has only this constructor, so the view must come from a layout, while the real
     * view can also be built from a Context alone; the menu attribute is matched here by its name
     * in any namespace.
     */
    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        // The menu comes from the layout's menu attribute.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        // One item at a time is checked.
        menu.setGroupCheckable(Menu.NONE, true, true);
        TypedArray colors = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        selectedColor = colors.getColor(0, 0xFF000000);
        normalColor = colors.getColor(1, 0xFF808080);
        colors.recycle();
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        // This stub gives every menu item a button, whatever the count; the real view throws when
        // the menu holds more than its maximum of five items.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            LinearLayout button = new LinearLayout(context);
            button.setOrientation(LinearLayout.VERTICAL);
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            button.setId(item.getItemId());
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(item.getIcon());
            button.addView(icon);
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setGravity(Gravity.CENTER);
            button.addView(title);
            button.setOnClickListener(v -> selectItem(item));
            bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        if (menu.size() > 0) {
            showSelected(menu.getItem(0));
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemId() {
        return selectedItemId;
    }

    /** Acts as a tap on the item with this id. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            selectItem(item);
        }
    }

    /** The listener decides: the item shows as selected only when it returns true. */
    private void selectItem(MenuItem item) {
        // This stub sends a tap on the item that is already selected to this listener too; the
        // real view has an OnItemReselectedListener that takes such taps instead when one is set.
        if (listener == null || listener.onNavigationItemSelected(item)) {
            showSelected(item);
        }
    }

    private void showSelected(MenuItem item) {
        selectedItemId = item.getItemId();
        item.setChecked(true);
        for (int i = 0; i < bar.getChildCount(); i++) {
            LinearLayout button = (LinearLayout) bar.getChildAt(i);
            boolean selected = button.getId() == selectedItemId;
            button.setSelected(selected);
            button.setAlpha(selected ? 1f : 0.6f);
            ((TextView) button.getChildAt(1)).setTextColor(selected ? selectedColor : normalColor);
        }
    }

    /** Told when the user, or setSelectedItemId, picks an item. */
    public interface OnItemSelectedListener {
        /** Returns true to show the item as selected. */
        boolean onNavigationItemSelected(MenuItem item);
    }
}
