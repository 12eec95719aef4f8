package app.consult.ui

import android.app.Activity
import com.velrebex.client.consult.ui.ConsultSummaryActivity

class SaveResultAction(private val action: SendSummaryAction) : () -> Unit {
    override fun invoke() {
        // The result must be set before finish so that the caller receives RESULT_OK with the
        // client info.
        action.activity.setResult(
            Activity.RESULT_OK,
            ConsultSummaryActivity.intentHelper.buildResultIntent(
                action.activity,
                ConsultSummaryActivity.getClientInfo(action.activity)
            )
        )
        action.activity.finish()
    }
}
