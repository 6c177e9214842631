// Stand-in for Material TabLayout.OnTabSelectedListener: told when a tab becomes the selected one.
package com.google.android.material.tabs;

/**
 * Only selection is reported; Material's listener also has onTabUnselected and onTabReselected.
 */
public interface OnTabSelectedListener {
    /** The tab that was just selected. */
    void onTabSelected(Tab tab);
}
