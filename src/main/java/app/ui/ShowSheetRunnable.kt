/*
 * Runs after layout: records the container's measured height, moves it just below its resting
 * place, makes it visible, then slides it in.
 */
package app.ui

import android.view.View
import android.widget.LinearLayout

class ShowSheetRunnable(private val layout:LinearLayout, private val sheet: BottomSheet):Runnable {
    override fun run() {
        with(sheet) {
            height = layout.measuredHeight
            layout.translationY = height.toFloat()
            layout.visibility = View.VISIBLE

            slide(true,null)
        }
    }
}
