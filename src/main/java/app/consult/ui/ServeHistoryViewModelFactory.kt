/*
 * Supplies the history view model scoped to the activity, so repeated calls on the same activity
 * return the same instance.
 */
package app.consult.ui

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.consult.ui.HistoryConsultActivity
import com.velrebex.client.consult.viewmodel.ServeHistoryViewModel

class ServeHistoryViewModelFactory(private val activity: HistoryConsultActivity) :
    () -> ServeHistoryViewModel {
    override fun invoke(): ServeHistoryViewModel =
        ViewModelProviders.of(activity).get(ServeHistoryViewModel::class.java)
}
