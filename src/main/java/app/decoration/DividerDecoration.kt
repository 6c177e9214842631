/*
 * Draws a divider drawable below each child of a RecyclerView. getItemOffsets reserves a gap under
 * each item as tall as the divider's intrinsic height. onDraw then paints the divider into that
 * gap, inset on both sides by divider_inset inside the list's own padding.
 */
package app.decoration

import com.syberex.tamilnewslivetv.onlinetamilnewspaper.R
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The !! makes construction throw if the drawable resource resolves to null.
     */
    private val divider: Drawable = ContextCompat.getDrawable(context, R.drawable.list_divider)!!
    private val dividerInset: Int = context.resources.getDimensionPixelSize(R.dimen.divider_inset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider.intrinsicHeight)
    }

    override fun onDraw(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        val left = view.paddingLeft + dividerInset
        val right = view.width - view.paddingRight - dividerInset

        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // Adding bottomMargin starts the divider below the item's margin, which is where the
            // reserved offset begins.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
