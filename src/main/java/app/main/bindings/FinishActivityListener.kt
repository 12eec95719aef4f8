/*
 * Dialog button listener that finishes the activity whichever button was pressed.
 */
package app.main.bindings

import android.content.DialogInterface
import com.velrebex.client.main.ui.BaseActivity

class FinishActivityListener(
        private val activity: BaseActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
