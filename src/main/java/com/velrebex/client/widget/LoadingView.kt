/*
 * Spinner view: a white ring with a white dot orbiting just inside it. An infinite ValueAnimator
 * sweeps an angle from 0 to 2π each second with accelerate-decelerate easing; every frame stores
 * the angle and invalidates, and onDraw places the dot by the sine and cosine of it. Geometry is
 * computed once, from the smaller side, on the first draw. startSpinning and stopSpinning guard on
 * isStarted, and detaching from the window stops the animation.
 */
package com.velrebex.client.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.RequiresApi
import common.util.Logger
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class LoadingView : View, ValueAnimator.AnimatorUpdateListener {
    private var angle = 0.0

    /**
     * -1 marks geometry not yet computed; onDraw fills these in on its first pass.
     */
    private var viewSize = -1f
    private var radius = -1f
    private var dotRadius = -1f
    private var strokeWidth = -1f
    private var trackRadius = -1f

    private val arcBounds = RectF()
    private val arcPaint = Paint()
    private val dotPaint = Paint()
    /**
     * One full turn in radians per animation cycle.
     */
    private val animator = ValueAnimator.ofFloat(0f, PI.toFloat() * 2f)

    init {
        // Stroke width of 4dp
        strokeWidth = Logger.dpToPx(getContext(), 4f).toFloat()
        // Configure painter of circle
        arcPaint.apply {
            color = Color.WHITE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            strokeWidth = this@LoadingView.strokeWidth
            isAntiAlias = true
        }

        // Configure painter for dot itself
        dotPaint.apply {
            color = Color.WHITE
            isAntiAlias = true
        }

        animator.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(this@LoadingView)
        }
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun startSpinning() {
        // The isStarted guard keeps a second call from restarting the turn from 0.
        if (!animator.isStarted) animator.start()
    }

    fun stopSpinning() {
        if (animator.isStarted) animator.cancel()
    }

    override fun onDetachedFromWindow() {
        // Cancels the infinite animator so it stops invalidating a view that is no longer
        // attached.
        stopSpinning()
        super.onDetachedFromWindow()
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        angle = (animation.animatedValue as Float).toDouble()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewSize < 0) {
            viewSize = min(getWidth(), getHeight()).toFloat()
            radius = viewSize / 2
            dotRadius = viewSize / 12
            // Example: a 120px view with an 8px stroke gives radius 60, dotRadius 10 and
            // trackRadius 42, so the dot's center orbits 42px from the middle.
            trackRadius = radius - dotRadius - strokeWidth
            // The indexed set is RectF.set(left, top, right, bottom), insetting the ring by the
            // stroke width on every side.
            arcBounds[strokeWidth, strokeWidth, viewSize - strokeWidth] = viewSize - strokeWidth
        }
        canvas.drawArc(arcBounds, 0f, 360f, false, arcPaint)
        // Draw in this order to overlap the arc with the dot
        val x: Double = radius + trackRadius * sin(angle)
        // Angle 0 puts the dot at the top (60, 18 in the example) and, with Y growing downward,
        // increasing angles move it clockwise.
        val y: Double = radius - trackRadius * cos(angle)
        canvas.drawCircle(x.toFloat(), y.toFloat(), dotRadius, dotPaint)
    }
}
