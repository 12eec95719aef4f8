/*
 * A view that draws a single anti-aliased circle, grey until setFilledColor replaces the paint
 * colour.
 */
package com.velrebex.client.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A dot filled with one colour, as large as the view allows.
 */
class SimpleCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }

    fun setFilledColor(color: Int) {
        paint.color = color
        // invalidate schedules a redraw so that the new colour appears.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The radius is half the shorter side: a 40×30 view draws radius 15 at (20, 15).
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 2f, paint)
    }
}
