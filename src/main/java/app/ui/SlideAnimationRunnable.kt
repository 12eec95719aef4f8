/*
 * Builds and starts a 300 ms decelerating animation of the sheet container's offset between its
 * measured height and 0, with BackgroundAlphaListener applying every frame.
 */
package app.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator

class SlideAnimationRunnable(
        val sheet: BottomSheet,
        val slideIn:Boolean,
        val listener: Animator.AnimatorListener?):Runnable {
    override fun run() {
        with(sheet) {
            val animator = ValueAnimator().apply {

                // Sliding in runs from height to 0, fully shown; sliding out runs from 0 to
                // height, so a 600 px sheet goes 600 to 0 when shown.
                when(slideIn) {
                    true-> setFloatValues(height.toFloat(), 0f)
                    else -> setFloatValues(0f, height.toFloat())
                }

                duration = 300
                interpolator = DecelerateInterpolator()
                addUpdateListener(BackgroundAlphaListener(this@SlideAnimationRunnable))
            }

            // The optional listener, such as PopupDismissListener on dismiss, receives the
            // lifecycle events.
            listener?.apply {
                animator.addListener(this)
            }
            animator.start()
        }
    }
}
