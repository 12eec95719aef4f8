/*
 * Cancels the field selection screen by reporting a cancelled result and then closing the
 * activity.
 */
package app.settings.account

import android.app.Activity
import com.velrebex.client.settings.ui.FieldActivity

class CancelSelectionAction(private val activity: FieldActivity) : () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }
}
