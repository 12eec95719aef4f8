/*
 * Dialog button listener that does nothing; one shared instance is kept for reuse.
 */
package app.consult.ui

import android.content.DialogInterface

class NoOpClickListener : DialogInterface.OnClickListener {
    companion object {
        val instance = NoOpClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
    }
}
