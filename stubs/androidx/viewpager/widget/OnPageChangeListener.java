// Stand-in for AndroidX ViewPager.OnPageChangeListener: told as a ViewPager scrolls and when it settles on a page.
package androidx.viewpager.widget;

public interface OnPageChangeListener {
    /** The pager moved: positionOffset is the fraction of the page width scrolled past the current page, also given in pixels. */
    void onPageScrolled(float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** 0 idle, 1 dragged by the user, 2 settling on a page. */
    void onPageScrollStateChanged(int state);
}
