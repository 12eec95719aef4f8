package app.consult.ui

import com.velrebex.client.consult.ui.ConsultSummaryActivity

class ResetSummaryRunnable(private val activity: ConsultSummaryActivity) : Runnable {
    /**
     * Sets panel state 1 and clears dirty, undoing what SummaryTextWatcher set.
     */
    override fun run() {
        activity.setPanelState(1, false)
        activity.setDirty(false)
    }
}
