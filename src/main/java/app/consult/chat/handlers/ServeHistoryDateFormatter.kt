package app.consult.chat.handlers

import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ServeHistoryViewModel
import com.velrebex.client.model.ConsultPreview
import common.util.Logger
import io.reactivex.functions.Function

internal class ServeHistoryDateFormatter(private val model: ServeHistoryViewModel) :
    Function<List<ConsultPreview>, List<ConsultPreview>> {
    override fun apply(it: List<ConsultPreview>): List<ConsultPreview> {
        // History rows hide the date and show it as the summary instead.
        it.forEach { item ->
            item.showDate = false
            // A null date leaves the summary null.
            item.summary = item.date?.let { date ->
                Logger.format(date, model.app.getString(R.string.time_full))
            }
        }
        return it
    }
}
