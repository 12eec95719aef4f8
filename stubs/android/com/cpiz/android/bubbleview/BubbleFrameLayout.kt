// Stand-in for com.github.cpiz:BubbleView (served only by JitPack): a FrameLayout drawn as a rounded
// bubble in its fill colour. Only the members the app calls. A plain colour background set in the
// layout becomes the initial fill colour.
package com.cpiz.android.bubbleview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

class BubbleFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val shape = GradientDrawable().apply { cornerRadius = 8 * resources.displayMetrics.density }

    var fillColor: Int = Color.WHITE
        set(value) {
            field = value
            shape.setColor(value)
            invalidate()
        }

    init {
        fillColor = (background as? ColorDrawable)?.color ?: Color.WHITE
        background = shape
    }
}
