package app.home;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Keeps LinearLayoutManager layout while letting scrolling be locked; NewsCategoryView uses mode
 * 0.
 */
public final class ToggleScrollLayoutManager extends LinearLayoutManager {
    public final int scrollable;

    public ToggleScrollLayoutManager(int orientation, int scrollable) {
        super(orientation);
        this.scrollable = scrollable;
    }

    // Mode 0 turns scrolling off, any other mode leaves it on
    @Override
    public final boolean canScrollHorizontally() {
        return scrollable != 0;
    }
}
