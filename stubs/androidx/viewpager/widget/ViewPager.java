// Stand-in for AndroidX ViewPager: shows one page of a PagerAdapter at a time with its neighbours ready beside it; a horizontal swipe turns the page.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;

    /** Listeners told of scrolling and page changes; created on first use. */
    public ArrayList<OnPageChangeListener> mOnPageChangeListeners;
    private PagerAdapter adapter;
    /** The pages made by the adapter: the current one and its neighbours. */
    private final ArrayList<Page> pages = new ArrayList<>();
    private int current;
    private int scrollState = SCROLL_STATE_IDLE;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }
    };
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastX;
    private boolean dragging;

    private static final class Page {
        final int position;
        final Object object;

        Page(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledPagingTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Adapter-change listeners are not told here, unlike AndroidX.
     */
    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            destroyPages(false);
        }
        adapter = newAdapter;
        current = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (isLaidOut()) {
            settleOn(item);
        } else {
            // Before the first layout the pager just starts on that page.
            boolean changed = item != current;
            current = item;
            populate();
            if (changed) {
                dispatchSelected(item);
            }
        }
    }

    /**
     * Every page is destroyed and remade on a data change, where AndroidX asks getItemPosition and
     * by default keeps its pages.
     */
    private void dataChanged() {
        destroyPages(false);
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        populate();
    }

    /** Makes the current page and its neighbours, destroying pages further away. */
    private void populate() {
        int count = adapter.getCount();
        int from = Math.max(0, current - 1);
        int to = Math.min(count - 1, current + 1);
        destroyPages(true);
        for (int position = from; position <= to; position++) {
            if (find(position) == null) {
                pages.add(new Page(position, adapter.instantiateItem(this, position)));
            }
        }
        requestLayout();
    }

    /** Destroys every page, or only those away from the current one. */
    private void destroyPages(boolean distantOnly) {
        for (Page page : new ArrayList<>(pages)) {
            if (!distantOnly || Math.abs(page.position - current) > 1) {
                adapter.destroyItem(this, page.position, page.object);
                pages.remove(page);
            }
        }
    }

    private Page find(int position) {
        for (Page page : pages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    private Page pageOf(View child) {
        for (Page page : pages) {
            if (adapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page page = pageOf(child);
            // Each page is one full width; AndroidX scales pages by getPageWidth and adds the page
            // margin.
            int left = getPaddingLeft() + width * (page != null ? page.position : current);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        if (scroller.isFinished() && !dragging) {
            scrollTo(current * width, 0);
        }
    }

    /** Scrolls smoothly to a page and makes it the current one. */
    private void settleOn(int item) {
        boolean changed = item != current;
        current = item;
        populate();
        int dx = item * pageWidth() - getScrollX();
        if (dx != 0) {
            setScrollState(SCROLL_STATE_SETTLING);
            scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(600, 100 + Math.abs(dx) / 2));
            postInvalidateOnAnimation();
        } else {
            setScrollState(SCROLL_STATE_IDLE);
        }
        if (changed) {
            dispatchSelected(item);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            dispatchScrolled();
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    }

    private void dispatchSelected(int position) {
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                listener.onPageSelected(position);
            }
        }
    }

    private void dispatchScrolled() {
        int width = pageWidth();
        if (mOnPageChangeListeners == null || width <= 0) {
            return;
        }
        int pixels = getScrollX() % width;
        for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
            listener.onPageScrolled((float) pixels / width, pixels);
        }
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (mOnPageChangeListeners != null) {
                for (OnPageChangeListener listener : new ArrayList<>(mOnPageChangeListeners)) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    /**
     * Unlike AndroidX, a child that can itself scroll sideways does not keep the drag.
     */
    private void startDragIfMoved(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
            dragging = true;
            lastX = event.getX();
            scroller.forceFinished(true);
            setScrollState(SCROLL_STATE_DRAGGING);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event);
                if (dragging) {
                    int max = (adapter.getCount() - 1) * pageWidth();
                    // Scrolling stops at the ends with no edge glow, where AndroidX draws an
                    // EdgeEffect.
                    int target = Math.max(0, Math.min(max, getScrollX() + Math.round(lastX - event.getX())));
                    lastX = event.getX();
                    scrollTo(target, 0);
                    dispatchScrolled();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    int width = pageWidth();
                    int page = width > 0 ? getScrollX() / width : current;
                    float offset = width > 0 ? (float) (getScrollX() - page * width) / width : 0f;
                    // A fling turns towards its direction; a slow release goes to the nearer page.
                    int target = Math.abs(velocity) > minFlingVelocity ? (velocity < 0 ? page + 1 : page) : (offset > 0.5f ? page + 1 : page);
                    dragging = false;
                    settleOn(Math.max(0, Math.min(target, adapter.getCount() - 1)));
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settleOn(current);
                }
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }
}
