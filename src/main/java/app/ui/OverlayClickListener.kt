/*
 * Dismisses the bottom sheet when its full-screen backdrop is clicked.
 */
package app.ui

import android.view.View

class OverlayClickListener(private val sheet: BottomSheet):View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
