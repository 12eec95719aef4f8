/*
 * Marks the summary screen as unchanged and sets menu button state 1 to false.
 */
package app.consult.ui

import com.velrebex.client.consult.ui.ConsultSummaryActivity

class ResetSummaryRunnable(private val activity: ConsultSummaryActivity) : Runnable {
    override fun run() {
        activity.setMenuButtonState(1, false)
        activity.hasChanges = false
    }
}
