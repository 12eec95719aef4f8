/*
 * Click handler for a sheet's bold title row, which only dismisses the sheet.
 */
package app.ui

import android.view.View

class BoldItemClickListener(private val sheet: BottomSheet, textColor: Int, title: String):
    View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
