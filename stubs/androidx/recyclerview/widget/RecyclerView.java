// Stand-in for AndroidX RecyclerView: a scrolling list that creates, binds and lays out one view holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    /** Holders in adapter order; holders.get(i) shows item i. */
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    final State state = new State();
    Adapter adapter;
    LayoutManager layoutManager;
    boolean hasFixedSize;
    /** How far the content is scrolled along the layout manager's direction, and its length. */
    int scrollOffset;
    int contentExtent;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastTouch;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.mObservable.views.remove(this);
            for (ViewHolder holder : holders) {
                removeView(holder.itemView);
                adapter.onViewRecycled(holder);
            }
            holders.clear();
        }
        adapter = newAdapter;
        scrollOffset = 0;
        if (adapter != null) {
            // No onAttachedToRecyclerView or onDetachedFromRecyclerView calls are made here,
            // unlike AndroidX.
            adapter.mObservable.views.add(this);
            dataChanged();
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager manager) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = manager;
        if (manager != null) {
            // A manager still attached to another list is taken over silently here, while AndroidX
            // throws IllegalArgumentException for a LayoutManager that is already attached to a
            // RecyclerView.
            manager.recyclerView = this;
        }
        scrollOffset = 0;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setHasFixedSize(boolean fixedSize) {
        hasFixedSize = fixedSize;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    /** Rebuilds the rows after the adapter reported a change: holders are reused by view type and every row is bound again. */
    void dataChanged() {
        // Rows are created and bound at once, inside the notify call, while AndroidX only marks
        // the data as changed and rebinds during the next layout pass.
        int count = adapter.getItemCount();
        ArrayList<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < old.size(); i++) {
                if (old.get(i).itemViewType == viewType) {
                    holder = old.remove(i);
                    break;
                }
            }
            if (holder == null) {
                holder = createHolder(viewType);
            }
            holders.add(holder);
        }
        for (ViewHolder holder : old) {
            removeViewInLayout(holder.itemView);
            adapter.onViewRecycled(holder);
        }
        // Children follow the adapter order.
        for (int position = 0; position < holders.size(); position++) {
            View view = holders.get(position).itemView;
            if (getChildAt(position) == view) {
                continue;
            }
            if (view.getParent() == this) {
                removeViewInLayout(view);
            }
            addViewInLayout(view, position, view.getLayoutParams(), true);
        }
        for (int position = 0; position < holders.size(); position++) {
            bind(holders.get(position), position);
        }
        relayout();
    }

    /** Adds rows for items inserted at start; the rows after them keep their views. */
    void itemsInserted(int start, int count) {
        // Binding happens at once here, while AndroidX defers the insert to the next layout, where
        // it can also animate it.
        for (int position = start; position < start + count; position++) {
            ViewHolder holder = createHolder(adapter.getItemViewType(position));
            holders.add(position, holder);
            addViewInLayout(holder.itemView, position, holder.itemView.getLayoutParams(), true);
        }
        for (int position = start; position < holders.size(); position++) {
            ViewHolder holder = holders.get(position);
            if (position < start + count) {
                bind(holder, position);
            } else {
                holder.position = position;
            }
        }
        relayout();
    }

    private ViewHolder createHolder(int viewType) {
        ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
        holder.itemViewType = viewType;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (!(params instanceof LayoutParams)) {
            holder.itemView.setLayoutParams(params == null ? generateDefaultLayoutParams() : generateLayoutParams(params));
        }
        return holder;
    }

    private void bind(ViewHolder holder, int position) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position);
    }

    /** With a fixed size the rows are laid out again in place; otherwise the parent measures this list again. */
    private void relayout() {
        // With a fixed size this skips requestLayout even after a full data change, while AndroidX
        // requests a layout for notifyDataSetChanged regardless of setHasFixedSize and skips it
        // only for range updates.
        if (hasFixedSize && isLaidOut() && !isLayoutRequested()) {
            layoutRows();
        } else {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        layoutManager.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutRows();
    }

    private void layoutRows() {
        if (layoutManager == null) {
            return;
        }
        layoutManager.layout();
        layoutManager.applyPendingScroll();
        scrollOffset = clampScroll(scrollOffset);
        offsetRows(-scrollOffset);
    }

    private void offsetRows(int delta) {
        boolean vertical = layoutManager.vertical();
        for (int i = 0; i < getChildCount(); i++) {
            if (vertical) {
                getChildAt(i).offsetTopAndBottom(delta);
            } else {
                getChildAt(i).offsetLeftAndRight(delta);
            }
        }
    }

    void setSize(int width, int height) {
        setMeasuredDimension(width, height);
    }

    int viewportLength() {
        return layoutManager.vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int clampScroll(int offset) {
        return Math.max(0, Math.min(offset, contentExtent - viewportLength()));
    }

    /** Scrolls the rows by delta pixels along the list; returns the distance actually moved. */
    private int scrollContent(int delta) {
        int target = clampScroll(scrollOffset + delta);
        int moved = target - scrollOffset;
        if (moved != 0) {
            scrollOffset = target;
            offsetRows(-moved);
            invalidate();
        }
        return moved;
    }

    private boolean canScrollRows() {
        return layoutManager != null && layoutManager.canScrollAlong();
    }

    private float along(MotionEvent event) {
        return layoutManager.vertical() ? event.getY() : event.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!canScrollRows()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouch = along(event);
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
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

    private void startDragIfMoved(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        float main = layoutManager.vertical() ? dy : dx;
        float cross = layoutManager.vertical() ? dx : dy;
        if (!dragging && main > touchSlop && main > cross) {
            dragging = true;
            lastTouch = along(event);
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScrollRows()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouch = along(event);
                scroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfMoved(event);
                if (dragging) {
                    float position = along(event);
                    scrollContent(Math.round(lastTouch - position));
                    lastTouch = position;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocity = layoutManager.vertical() ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        scroller.fling(0, scrollOffset, 0, Math.round(-velocity), 0, 0, 0, Math.max(0, contentExtent - viewportLength()));
                        postInvalidateOnAnimation();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (layoutManager != null && scroller.computeScrollOffset()) {
            scrollContent(scroller.getCurrY() - scrollOffset);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return layoutManager != null && layoutManager.vertical() ? contentExtent : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return layoutManager != null && layoutManager.vertical() ? scrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return layoutManager != null && layoutManager.vertical() ? viewportLength() : super.computeVerticalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return layoutManager != null && !layoutManager.vertical() ? contentExtent : super.computeHorizontalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return layoutManager != null && !layoutManager.vertical() ? scrollOffset : 0;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return layoutManager != null && !layoutManager.vertical() ? viewportLength() : super.computeHorizontalScrollExtent();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            // Only the two-argument onDrawOver is called here, while AndroidX calls
            // onDrawOver(Canvas, RecyclerView, State), whose default forwards to the two-argument
            // form.
            decoration.onDrawOver(canvas, this);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // State is saved as a Bundle here, not as AndroidX's RecyclerView.SavedState, and only a
        // LinearLayoutManager's first visible position and offset are kept, while AndroidX saves
        // whatever the layout manager's onSaveInstanceState returns.
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        if (layoutManager instanceof LinearLayoutManager) {
            int anchor = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            bundle.putInt("anchorPosition", anchor);
            if (anchor != -1) {
                View view = holders.get(anchor).itemView;
                bundle.putInt("anchorOffset", layoutManager.vertical() ? view.getTop() - getPaddingTop() : view.getLeft() - getPaddingLeft());
            }
        }
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable saved) {
        Bundle bundle = (Bundle) saved;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        if (layoutManager instanceof LinearLayoutManager && bundle.containsKey("anchorPosition")) {
            SavedState savedState = new SavedState();
            savedState.mAnchorPosition = bundle.getInt("anchorPosition");
            savedState.mAnchorOffset = bundle.getInt("anchorOffset");
            ((LinearLayoutManager) layoutManager).mPendingSavedState = savedState;
            requestLayout();
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) params) : new LayoutParams(params);
    }

    /** Sum of the offsets every decoration asks for around a row. */
    Rect decorInsets(View child) {
        Rect insets = ((LayoutParams) child.getLayoutParams()).decorInsets;
        insets.setEmpty();
        Rect one = new Rect();
        for (ItemDecoration decoration : decorations) {
            one.setEmpty();
            decoration.getItemOffsets(one, child, this, state);
            insets.left += one.left;
            insets.top += one.top;
            insets.right += one.right;
            insets.bottom += one.bottom;
        }
        return insets;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        final Rect decorInsets = new Rect();

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** The change notifications this adapter sends to the lists showing it. */
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onViewRecycled(VH holder) {
        }
    }

    public static final class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        /** Every item may have changed. */
        public void notifyChanged() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.dataChanged();
            }
        }

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.itemsInserted(positionStart, itemCount);
            }
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        /** Draws under the rows. */
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }

        /** Draws over the rows. */
        public void onDrawOver(Canvas canvas, RecyclerView parent) {
        }
    }

    /** Passed to item decorations. */
    public static final class State {
    }

    /** Measures and places the rows of a RecyclerView. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract boolean vertical();

        /** Whether rows may scroll along the layout direction. */
        abstract boolean canScrollAlong();

        abstract void measure(int widthSpec, int heightSpec);

        /** Places the rows at their content positions, before scrolling is applied. */
        abstract void layout();

        /** Moves the list to a position asked for before the layout. */
        abstract void applyPendingScroll();
    }
}
