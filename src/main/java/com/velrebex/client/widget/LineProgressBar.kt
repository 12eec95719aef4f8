/*
 * Draws a horizontal progress bar as two square-capped lines across the view's vertical center: a
 * full-width background line and, over it, a line whose length is the stored progress fraction
 * times the width. Each constructor builds the same pair of paints, with colors resolved through
 * Logger.getColor from color resources, and setProgress triggers a redraw.
 */
package com.velrebex.client.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import common.util.Logger
import com.velrebex.client.R

class LineProgressBar : View {
    /**
     * Fraction of the width to fill; onDraw multiplies it by width as given, with no clamping, so
     * 0.5 on a 300px view fills 150px.
     */
    private var progress: Float = 0f

    private lateinit var progressPaint: Paint
    private lateinit var backgroundPaint: Paint

    constructor(context: Context?) : super(context) {
        progressPaint = Paint().apply {
            color = Logger.getColor(getContext(), R.color.ui_theme_color)
            strokeCap = Paint.Cap.SQUARE
        }
        backgroundPaint = Paint().apply {
            color = Logger.getColor(getContext(), R.color.ui_border_color)
            strokeCap = Paint.Cap.SQUARE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        progressPaint = Paint().apply {
            color = Logger.getColor(getContext(), R.color.ui_theme_color)
            strokeCap = Paint.Cap.SQUARE
        }
        backgroundPaint = Paint().apply {
            color = Logger.getColor(getContext(), R.color.ui_border_color)
            strokeCap = Paint.Cap.SQUARE
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        progressPaint = Paint().apply {
            color = Logger.getColor(getContext(), R.color.ui_theme_color)
            strokeCap = Paint.Cap.SQUARE
        }
        backgroundPaint = Paint().apply {
            color = Logger.getColor(getContext(), R.color.ui_border_color)
            strokeCap = Paint.Cap.SQUARE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val progressWidth = progress * width

        // Stroke width equals the view height so each line fills the whole bar height; it is set
        // on every draw so it follows size changes.
        backgroundPaint.strokeWidth = height.toFloat()
        progressPaint.strokeWidth = height.toFloat()

        canvas.drawLine(0f, height / 2f, width.toFloat(), height / 2f, backgroundPaint)
        // Drawn after the background so the progress line covers it.
        canvas.drawLine(0f, height / 2f, progressWidth, height / 2f, progressPaint)
    }

    /**
     * Changes only the progress paint and does not invalidate, so the new color shows on the next
     * draw.
     */
    fun setColor(color: Int) {
        progressPaint.color = color
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }
}
