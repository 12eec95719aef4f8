/*
 * Back action for the summary screen that delegates to finishIfNoError.
 */
package app.consult.ui

import com.velrebex.client.consult.ui.ConsultSummaryActivity

class SummaryBackAction(private val activity: ConsultSummaryActivity) : () -> Unit {
    override fun invoke() {
        activity.finishIfNoError()
    }
}
