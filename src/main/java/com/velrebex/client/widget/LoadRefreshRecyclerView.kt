/*
 * Turns an overscroll pull at the bottom of a RecyclerView into a pull-to-load gesture by
 * shrinking the view's own layout height. When the list can no longer scroll down, upward finger
 * travel, damped to 35 percent, becomes an offset subtracted from the height captured at first
 * layout, and that offset picks a LoadStatus reported to a listener on each change. On release,
 * dispatchTouchEvent calls animateToRest, which either settles at loadViewHeight in LOADING or
 * returns to zero in NORMAL; resetStatus ends a load the same way.
 */
package com.velrebex.client.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class LoadRefreshRecyclerView : RecyclerView {
    private var loadViewHeight = 0
    /**
     * Written only through setCurrentStatus so the listener fires once per real change.
     */
    private var status = LoadStatus.NORMAL
    /**
     * Full height from the first layout that yields a nonzero height; every offset is measured
     * down from it.
     */
    private var originalHeight = 0
    /**
     * Raw screen Y of ACTION_DOWN; later moves compare against it, so travel spent scrolling
     * before the list reached its end also counts toward the pull.
     */
    private var touchStartY = 0
    private var isPulling = false
    private var statusListener: OnLoadStatusChangeListener? = null

    private var dragEnabled = true
    private var loadEnabled = true

    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setDragEnable(enable: Boolean) {
        dragEnabled = enable
    }

    fun setLoadEnable(enable: Boolean) {
        loadEnabled = enable
    }

    private fun setCurrentStatus(newStatus: LoadStatus) {
        if (status != newStatus) {
            status = newStatus
            statusListener?.onStatusChanged(newStatus)
        }
    }

    fun setLoadViewHeight(height: Int) {
        loadViewHeight = height
    }

    /**
     * Sets height to originalHeight minus offset, e.g. 800 - 70 = 730, and reassigns layoutParams
     * to request a new layout.
     */
    internal fun setLoadViewMarginBottom(offset: Int) {
        val layoutParams = layoutParams
        layoutParams.height = originalHeight - offset
        this.layoutParams = layoutParams
    }

    fun setOnSpaceHeightChangeListener(listener: OnSpaceHeightChangeListener) {
    }

    fun setOnLoadStatusChangeListener(listener: OnLoadStatusChangeListener) {
        statusListener = listener
    }

    fun animateToRest() {
        // Current offset, recovered from how far the height sits below originalHeight.
        val currentHeight = originalHeight - layoutParams.height
        var targetHeight = 0
        if (status == LoadStatus.LOOSEN_LOAD) {
            setCurrentStatus(LoadStatus.LOADING)
            targetHeight = loadViewHeight
        } else {
            setCurrentStatus(LoadStatus.NORMAL)
            targetHeight = 0
        }

        // Duration in milliseconds equals the pixel distance, so settling from 70 to 0 takes 70ms.
        val duration = abs(currentHeight - targetHeight)
        val animator = ValueAnimator.ofFloat(currentHeight.toFloat(), targetHeight.toFloat())
            .setDuration(duration.toLong())
        animator.addUpdateListener { animation ->
            setLoadViewMarginBottom((animation.animatedValue as Float).toInt())
        }
        animator.start()
        // Cleared here so ACTION_UP no longer triggers animateToRest until a new pull starts.
        isPulling = false
    }

    fun resetStatus() {
        if (status != LoadStatus.NORMAL) {
            setCurrentStatus(LoadStatus.NORMAL)
            // status is already NORMAL at this point, so animateToRest takes its NORMAL branch and
            // animates the offset back to 0.
            animateToRest()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Recorded during dispatch so the start point is taken before children or onTouchEvent
            // handle the touch.
            MotionEvent.ACTION_DOWN -> touchStartY = ev.rawY.toInt()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isPulling) {
                animateToRest()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Guard keeps the first height, since later layouts see the height already shrunk by
        // setLoadViewMarginBottom.
        if (originalHeight == 0) {
            originalHeight = b - t
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        val adapter = adapter
        return if (adapter == null) {
            super.onTouchEvent(e)
        } else {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    // The pull applies only when the list cannot scroll further down, no load is
                    // running and dragging is enabled; otherwise the move scrolls normally.
                    if (canScrollVertically(1) || status == LoadStatus.LOADING || !dragEnabled) {
                        return super.onTouchEvent(e)
                    }
                    if (isPulling) {
                        // Keeps the last item in view while the list height shrinks under the
                        // pull.
                        this.scrollToPosition(adapter.itemCount - 1)
                    }

                    val rawDiff = (e.rawY - touchStartY).toDouble()

                    // Damping: a 200px upward move gives rawDiff -200 and diff -70, a 70px offset;
                    // with loadViewHeight 100 that is PULL_UP_LOAD, and 100 or more becomes
                    // LOOSEN_LOAD.
                    val diff = (rawDiff * 0.35).toInt()
                    if (diff < 0) {
                        setLoadViewMarginBottom(-diff)
                        // With loading disabled the list still shrinks but status stays NORMAL, so
                        // release only springs back.
                        if (!loadEnabled) {
                            setCurrentStatus(LoadStatus.NORMAL)
                        } else if (-diff <= 0) {
                            setCurrentStatus(LoadStatus.NORMAL)
                        } else if (-diff < loadViewHeight) {
                            setCurrentStatus(LoadStatus.PULL_UP_LOAD)
                        } else {
                            setCurrentStatus(LoadStatus.LOOSEN_LOAD)
                        }
                        isPulling = true
                        // Consumes the move so RecyclerView does not also scroll.
                        return true
                    }
                    // Downward or zero travel falls through to normal handling.
                    super.onTouchEvent(e)
                }
                else -> super.onTouchEvent(e)
            }
        }
    }

    interface OnSpaceHeightChangeListener

    interface OnLoadStatusChangeListener {
        fun onStatusChanged(status: LoadStatus)
    }

    enum class LoadStatus {
        NORMAL,  // Not pulled
        PULL_UP_LOAD,  // Pulled up less than the load view height
        LOOSEN_LOAD,  // Pulled up past the load view height, loads on release
        LOADING // Loading
    }
}
