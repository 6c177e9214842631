// Stand-in for Material MaterialCalendar: a date picker page that switches between its day grid and its year list.
package com.google.android.material.datepicker;

import android.view.View;

/**
 * This stub is a plain class that works on two views; the real MaterialCalendar is a Fragment.
 */
public class MaterialCalendar {
    private final View dayGrid;
    private final View yearList;

    public MaterialCalendar(View dayGrid, View yearList) {
        this.dayGrid = dayGrid;
        this.yearList = yearList;
    }

    /** Shows the year list if the day grid is showing, the day grid otherwise. */
    public void toggleVisibleSelector() {
        boolean showYears = dayGrid.getVisibility() == View.VISIBLE;
        dayGrid.setVisibility(showYears ? View.GONE : View.VISIBLE);
        yearList.setVisibility(showYears ? View.VISIBLE : View.GONE);
    }
}
