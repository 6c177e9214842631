/*
 * Draws a row of dashes under a horizontal RecyclerView, one per adapter item. The dash of the
 * first visible page is highlighted, and the highlight moves to the next dash as that page is
 * scrolled away. getItemOffsets reserves a strip under every item and onDrawOver paints into it,
 * so both rely on bottomMargin. Sizes are fixed at construction from the system display density,
 * and the colours come from the light or dark theme.
 */
package app.home;

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;
import androidx.recyclerview.widget.RecyclerView.State;
import app.utils.AppUtils;

public final class PageIndicatorDecoration extends ItemDecoration {
    /**
     * This is the density of the whole system display, read once when the class loads, not taken
     * from the context passed in.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    public final int bottomMargin;
    public final float dotSize;
    public final float dotSpacing;
    public final Paint paint;
    public final AccelerateDecelerateInterpolator interpolator;
    public final int activeColor;
    public final int inactiveColor;

    public PageIndicatorDecoration(Context context) {
        // 30 dp is reserved under each item, and the dashes sit in the middle of this strip.
        this.bottomMargin = (int) (30 * density);
        this.paint = new Paint();
        this.dotSize = 30.0f * density;
        this.dotSpacing = 10.0f * density;
        this.interpolator = new AccelerateDecelerateInterpolator();
        float strokeWidth = 3.0F * density;
        if (AppUtils.isDarkTheme(context)) {
            this.activeColor = ContextCompat.getColor(context, R.color.indicator_active_dark);
            this.inactiveColor = ContextCompat.getColor(context, R.color.indicator_inactive_dark);
        } else {
            this.activeColor = ContextCompat.getColor(context, R.color.indicator_active_light);
            this.inactiveColor = ContextCompat.getColor(context, android.R.color.darker_gray);
        }
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // This replaces whatever bottom offset the base call set.
        rect.bottom = bottomMargin;
    }

    // Draws one dash per page and fills the current one, sliding along with the scroll offset
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        int count = recyclerView.getAdapter().getItemCount();
        float startX;
        int firstVisibleItemPosition;
        View firstVisibleView;

        // Centres the row. With 3 items at density 2, dashes are 60 px and gaps 20 px, so the row
        // is 220 px wide and on a 1080 px view starts at 430.
        startX = (recyclerView.getWidth() - (dotSize * count + dotSpacing * Math.max(0, count - 1))) / 2.0F;

        // Halfway up the reserved strip, which is the view height minus 15 dp.
        float y = (recyclerView.getHeight() - (bottomMargin / 2.0F));
        paint.setColor(inactiveColor);
        float itemWidth = dotSize + dotSpacing;

        float start = startX;
        for (int i = 0; i < count; i++)
        {
            canvas.drawLine(start, y, start + dotSize, y, paint);
            start += itemWidth;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // -1 means no item is visible, and then only the inactive dashes are drawn.
        if (firstVisibleItemPosition == -1) {
            return;
        }
        firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
        int firstVisibleOffset = firstVisibleView.getLeft() * -1;
        int pageWidth = firstVisibleView.getWidth();
        // Fraction of the page scrolled off to the left, then eased. For example, 270 px of a 540
        // px page is 0.5 raw, and the curve also gives 0.5 at that midpoint.
        float progress = interpolator.getInterpolation((float)firstVisibleOffset / pageWidth);
        paint.setColor(activeColor);
        if (progress == 0.0f)
        {
            start = startX + itemWidth * firstVisibleItemPosition;
            canvas.drawLine(start, y, start + dotSize, y, paint);
        } else
        {
            start = startX + itemWidth * firstVisibleItemPosition;
            // The current dash's highlight shrinks from its left end by progress, and the next
            // dash fills from its left by the same amount, so at 0.5 each has half its length
            // coloured.
            canvas.drawLine(start + dotSize * progress, y, start + dotSize, y, paint);
            // The last page has no next dash to fill.
            if (firstVisibleItemPosition < count - 1)
            {
                start += itemWidth;
                canvas.drawLine(start, y, start + dotSize * progress, y, paint);
            }
        }
    }
}
