/*
 * Animation listener for a sheet's slide-out that reacts only to the end event.
 */
package app.ui

import android.animation.Animator
import android.view.ViewGroup

class PopupDismissListener(private val sheet: BottomSheet) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator?) = Unit

    override fun onAnimationRepeat(animation: Animator?) = Unit

    /**
     * Detaching root only at the end keeps the overlay on screen until the slide finishes.
     */
    override fun onAnimationEnd(animation: Animator?) {
        with(sheet) {
            (activity.window.decorView as ViewGroup).removeView(root)
        }
    }

    override fun onAnimationStart(animation: Animator?) = Unit
}
