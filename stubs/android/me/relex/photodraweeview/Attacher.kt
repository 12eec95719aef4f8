// Stand-in for me.relex:photodraweeview: the attacher of a PhotoDraweeView, reporting taps on the
// view with the position of the touch. Zooming is not part of this stand-in.
package me.relex.photodraweeview

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class Attacher(private val view: View) {
    private var lastX = 0f
    private var lastY = 0f

    fun setOnViewTapListener(listener: OnViewTapListener?) {
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                lastX = event.x
                lastY = event.y
            }
            false
        }
        view.setOnClickListener(listener?.let { View.OnClickListener { v -> it.onViewTap(v, lastX, lastY) } })
    }
}
