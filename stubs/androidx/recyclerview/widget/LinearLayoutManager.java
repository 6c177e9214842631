// Stand-in for AndroidX LinearLayoutManager: stacks a RecyclerView's rows in one direction (in rows of cells for a grid).
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    final int orientation;
    /** Position to bring to the start of the list at the next layout (-1 for none), and its distance from the start. */
    public int mPendingScrollPosition = -1;
    public int mPendingScrollPositionOffset;
    /** Restored scroll state, used at the next layout when no position is pending. */
    public SavedState mPendingSavedState;
    private int mainMode = MeasureSpec.UNSPECIFIED;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    /** Whether the rows scroll horizontally. */
    public boolean canScrollHorizontally() {
        return orientation != VERTICAL;
    }

    @Override
    boolean vertical() {
        return orientation == VERTICAL;
    }

    @Override
    boolean canScrollAlong() {
        return vertical() || canScrollHorizontally();
    }

    int spanCount() {
        return 1;
    }

    /** Lays the list out again, applying a pending scroll position. */
    public void requestLayout() {
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView list = recyclerView;
        if (list == null) {
            return -1;
        }
        int start = vertical() ? list.getPaddingTop() : list.getPaddingLeft();
        int end = vertical() ? list.getHeight() - list.getPaddingBottom() : list.getWidth() - list.getPaddingRight();
        for (int position = 0; position < list.holders.size(); position++) {
            View child = list.holders.get(position).itemView;
            int childStart = vertical() ? child.getTop() : child.getLeft();
            int childEnd = vertical() ? child.getBottom() : child.getRight();
            if (childEnd > start && childStart < end) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Any position gets its view here, since every row has one, while AndroidX returns null for
     * positions with no laid-out child, such as rows far off screen.
     */
    public View findViewByPosition(int position) {
        if (recyclerView == null || position < 0 || position >= recyclerView.holders.size()) {
            return null;
        }
        return recyclerView.holders.get(position).itemView;
    }

    @Override
    void measure(int widthSpec, int heightSpec) {
        RecyclerView list = recyclerView;
        boolean vertical = vertical();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        mainMode = MeasureSpec.getMode(mainSpec);
        int widest = measureRows(Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding()), MeasureSpec.getMode(crossSpec),
                Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding()));
        int main = View.resolveSize(list.contentExtent + mainPadding(), mainSpec);
        int cross = View.resolveSize(widest * spanCount() + crossPadding(), crossSpec);
        list.setSize(vertical ? cross : main, vertical ? main : cross);
    }

    @Override
    void layout() {
        RecyclerView list = recyclerView;
        boolean vertical = vertical();
        int crossSize = Math.max(0, (vertical ? list.getWidth() : list.getHeight()) - crossPadding());
        measureRows(crossSize, MeasureSpec.EXACTLY, list.viewportLength());
        int span = spanCount();
        // Each cell gets crossSize / span, with the remainder left unused: 1001 px over 2 spans
        // gives two 500 px cells. AndroidX GridLayoutManager spreads such leftover pixels over the
        // spans.
        int cell = crossSize / span;
        int crossStart = vertical ? list.getPaddingLeft() : list.getPaddingTop();
        int main = vertical ? list.getPaddingTop() : list.getPaddingLeft();
        int rowExtent = 0;
        int count = list.holders.size();
        for (int i = 0; i < count; i++) {
            View child = list.holders.get(i).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = params.decorInsets;
            int cellStart = crossStart + (i % span) * cell;
            int left = vertical ? cellStart + params.leftMargin + insets.left : main + params.leftMargin + insets.left;
            int top = vertical ? main + params.topMargin + insets.top : cellStart + params.topMargin + insets.top;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowExtent = Math.max(rowExtent, mainExtent(child));
            if (i % span == span - 1 || i == count - 1) {
                main += rowExtent;
                rowExtent = 0;
            }
        }
    }

    @Override
    void applyPendingScroll() {
        RecyclerView list = recyclerView;
        if (list.adapter == null) {
            return;
        }
        int anchor = -1;
        int offset = 0;
        if (mPendingScrollPosition != -1) {
            anchor = mPendingScrollPosition;
            offset = mPendingScrollPositionOffset;
        } else if (mPendingSavedState != null) {
            anchor = mPendingSavedState.mAnchorPosition;
            offset = mPendingSavedState.mAnchorOffset;
        }
        if (anchor >= 0 && anchor < list.holders.size()) {
            View child = list.holders.get(anchor).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int start = vertical() ? child.getTop() - params.topMargin - params.decorInsets.top - list.getPaddingTop()
                    : child.getLeft() - params.leftMargin - params.decorInsets.left - list.getPaddingLeft();
            list.scrollOffset = start - offset;
        }
        mPendingScrollPosition = -1;
        mPendingScrollPositionOffset = 0;
        mPendingSavedState = null;
    }

    private int crossPadding() {
        RecyclerView list = recyclerView;
        return vertical() ? list.getPaddingLeft() + list.getPaddingRight() : list.getPaddingTop() + list.getPaddingBottom();
    }

    private int mainPadding() {
        RecyclerView list = recyclerView;
        return vertical() ? list.getPaddingTop() + list.getPaddingBottom() : list.getPaddingLeft() + list.getPaddingRight();
    }

    /** Length of a row along the list, margins and decoration offsets included. */
    private int mainExtent(View child) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        Rect insets = params.decorInsets;
        return vertical() ? child.getMeasuredHeight() + params.topMargin + params.bottomMargin + insets.top + insets.bottom
                : child.getMeasuredWidth() + params.leftMargin + params.rightMargin + insets.left + insets.right;
    }

    /**
     * Measures every row: across, each cell gets an equal share of crossSize; along the list, a
     * row matching its parent gets mainSize when the list's own length is bounded. Sets the content
     * length and returns the widest cell across.
     */
    private int measureRows(int crossSize, int crossMode, int mainSize) {
        RecyclerView list = recyclerView;
        boolean vertical = vertical();
        int span = spanCount();
        int cellSpec = MeasureSpec.makeMeasureSpec(crossSize / span, crossMode);
        int content = 0;
        int widest = 0;
        int rowExtent = 0;
        int count = list.holders.size();
        for (int i = 0; i < count; i++) {
            View child = list.holders.get(i).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect insets = list.decorInsets(child);
            int horizontal = params.leftMargin + params.rightMargin + insets.left + insets.right;
            int verticalUsed = params.topMargin + params.bottomMargin + insets.top + insets.bottom;
            int crossUsed = vertical ? horizontal : verticalUsed;
            int mainUsed = vertical ? verticalUsed : horizontal;
            int mainSize2 = vertical ? params.height : params.width;
            int crossChildSpec = ViewGroup.getChildMeasureSpec(cellSpec, crossUsed, vertical ? params.width : params.height);
            int mainChildSpec;
            if (mainSize2 >= 0) {
                mainChildSpec = MeasureSpec.makeMeasureSpec(mainSize2, MeasureSpec.EXACTLY);
            } else if (mainSize2 == ViewGroup.LayoutParams.MATCH_PARENT && mainMode != MeasureSpec.UNSPECIFIED) {
                mainChildSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainSize - mainUsed), MeasureSpec.EXACTLY);
            } else {
                mainChildSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (vertical) {
                child.measure(crossChildSpec, mainChildSpec);
            } else {
                child.measure(mainChildSpec, crossChildSpec);
            }
            widest = Math.max(widest, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossUsed);
            rowExtent = Math.max(rowExtent, mainExtent(child));
            if (i % span == span - 1 || i == count - 1) {
                content += rowExtent;
                rowExtent = 0;
            }
        }
        list.contentExtent = content;
        return widest;
    }
}
