/*
 * Dialog click listener that ignores every click, whichever button was pressed.
 */
package app.session

import android.content.DialogInterface

object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
