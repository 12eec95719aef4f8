/*
 * Runs after a summary upload completes: returns the edited model to the caller under the "info"
 * extra with RESULT_OK, then closes the screen.
 */
package app.consult.ui

import android.app.Activity
import android.content.Intent
import com.velrebex.client.consult.ui.ConsultSummaryActivity

class SaveResultAction(private val action: SendSummaryAction) : () -> Unit {
    override fun invoke() {
        action.activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "info",
                action.activity.mModel
            )
        )
        action.activity.finish()
    }
}
