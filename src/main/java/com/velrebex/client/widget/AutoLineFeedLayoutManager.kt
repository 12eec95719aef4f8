/*
 * Lays out RecyclerView items left to right and wraps to a new line when the next item would pass
 * the layout's width. It tracks the total content height so scrolling can be clamped.
 * onLayoutChildren rebuilds every child on each pass and sets totalHeight, and scrollVerticallyBy
 * reads that height and shifts the existing children.
 */
package com.velrebex.client.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AutoLineFeedLayoutManager : RecyclerView.LayoutManager() {

    /**
     * Kept across layout passes, so a relayout places children at the current scroll position.
     */
    var scrollOffset: Int = 0
    /**
     * Recomputed from zero on every layout pass.
     */
    var totalHeight: Int = 0

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        detachAndScrapAttachedViews(recycler!!)
        this.totalHeight = 0
        var usedWidth = 0
        // Laid out where the list is scrolled to, so scrollOffset stays true for the new children
        var top = -scrollOffset
        var lineHeight = 0
        for (i in 0 until itemCount) {
            val view: View = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // Decorated sizes include the margins measured just above.
            val widthUsed: Int = this.getDecoratedMeasuredWidth(view)
            val heightUsed: Int = this.getDecoratedMeasuredHeight(view)
            usedWidth += widthUsed
            // Example with width 100 and items 40x20, 50x30, 30x25: the first two fit (right edges
            // 40, 90, line height 30). The third makes usedWidth 120, so it wraps to top 30 and
            // spans 30 to 55.
            if (usedWidth <= width) {
                layoutDecorated(view, usedWidth - widthUsed, top, usedWidth, top + heightUsed)
                lineHeight = lineHeight.coerceAtLeast(heightUsed)
            } else {
                // The finished line's height is added only when a wrap happens, and the last line
                // is added after the loop.
                this.totalHeight += lineHeight
                top += if (lineHeight != 0) lineHeight else heightUsed
                layoutDecorated(view, 0, top, widthUsed, top + heightUsed)
                usedWidth = widthUsed
                lineHeight = heightUsed
            }
        }
        this.totalHeight += lineHeight
    }

    /**
     * Clamps dy so scrollOffset stays between 0 and totalHeight minus the visible height (0 when
     * everything fits). It returns the distance actually scrolled.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        var fill = dy
        // Example: totalHeight 55 with 40 visible gives maxOffset 15; from offset 10, dy 10 is
        // clamped to fill 5.
        val maxOffset = (totalHeight - (height - paddingBottom - paddingTop)).coerceAtLeast(0)
        if (scrollOffset + dy < 0) {
            fill = -scrollOffset
        } else if (scrollOffset + dy > maxOffset) {
            fill = maxOffset - scrollOffset
        }
        scrollOffset += fill
        // Children move opposite to the scroll, so scrolling down by fill moves the content up by
        // fill.
        offsetChildrenVertical(-fill)
        return fill
    }
}
