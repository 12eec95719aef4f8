/*
 * A text view badge whose size and padding are derived from display density. It positions itself
 * at the top centre of a FrameLayout parent, and setBadgeCount both sets its text and shows or
 * hides it.
 */
package com.velrebex.client.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * A count in a red dot, laid over a bottom tab; hidden while the count is 0.
 */
class BadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        val density = resources.displayMetrics.density
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL
        ).apply { leftMargin = (14 * density).toInt(); topMargin = (4 * density).toInt() }
        // A corner radius of 8 dp combined with the 16 dp minWidth makes a one-digit badge round.
        background = GradientDrawable().apply { setColor(Color.RED); cornerRadius = 8 * density }
        setTextColor(Color.WHITE)
        textSize = 10f
        gravity = Gravity.CENTER
        minWidth = (16 * density).toInt()
        setPadding((4 * density).toInt(), 0, (4 * density).toInt(), 0)
        // Starts hidden until a positive count arrives.
        visibility = GONE
    }

    fun setBadgeCount(count: Int) {
        text = count.toString()
        // The text is set even when hidden; zero and negative counts both hide the badge.
        visibility = if (count > 0) VISIBLE else GONE
    }
}
