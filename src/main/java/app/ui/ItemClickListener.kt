/*
 * Click handler for a sheet item that runs the item's callback first and then dismisses the sheet.
 */
package app.ui

import android.view.View

class ItemClickListener(private val sheet: BottomSheet, textColor: Int, title: String, private val callback:()->Unit): View.OnClickListener {
    override fun onClick(v: View?) {
        callback()
        sheet.dismiss()
    }
}
