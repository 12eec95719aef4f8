/*
 * Moves a bottom sheet's container to each animated offset and darkens its root overlay in
 * proportion to how much of the sheet is showing.
 */
package app.ui

import android.animation.ValueAnimator
import android.graphics.Color

class BackgroundAlphaListener(val owner: SlideAnimationRunnable):ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val v = animation.animatedValue as Float
        with(owner.sheet) {
            container.translationY = v
            val alpha = (1 - container.translationY / height) * maxAlpha
            // Alpha below 16 would give a single hex digit and a malformed color; half hidden
            // gives (1 - 0.5) * 160 = 80, so "#50000000".
            if(alpha>=16) {
                root.setBackgroundColor(Color.parseColor("#${alpha.toInt().toString(16)}000000"))
            }
        }
    }

}
