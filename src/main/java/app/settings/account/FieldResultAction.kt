/*
 * Returns the tag adapter's selected set as the "models" extra with an OK result, then closes the
 * field activity.
 */
package app.settings.account

import android.app.Activity
import android.content.Intent
import com.velrebex.client.settings.ui.FieldActivity

class FieldResultAction(private val activity: FieldActivity) : () -> Unit {
    override fun invoke() {
        val adapter = FieldActivity.tagAdapterOf(activity)
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("models", adapter.selectedSet))
        activity.finish()
    }
}
