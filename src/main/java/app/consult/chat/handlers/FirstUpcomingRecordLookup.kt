package app.consult.chat.handlers

import app.network.ConverterType
import app.net.RetrofitProvider
import common.util.Logger
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.model.ChatSession
import com.velrebex.client.model.ConsultRecord
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.Date

class FirstUpcomingRecordLookup(private val viewModel: ConsultViewModel) : Function<List<ConsultRecord>, Single<List<ChatSession>>> {
    override fun apply(records: List<ConsultRecord>): Single<List<ChatSession>> {
        Logger.debug(records)
        // first throws NoSuchElementException when no record begins before the cutoff, and that
        // error goes to the subscriber.
        return records.first {
            val chatList = viewModel.listViewModel
            // When a placeholder sits at index 0, the cutoff comes from the next item; an empty
            // list, or one holding only the placeholder, uses the current time.
            val findBeginTime = if (chatList.items.size > 0) {
                if (chatList.hasEmptyPlaceholder) chatList.items.getOrNull(1)?.date ?: Date() else
                    chatList.items[0].date

            } else {
                Date()
            }
            it.beginTime < findBeginTime
        }.let {
            RetrofitProvider.getService(ConverterType.RET_DATA).getConsultRecord(it.recordId).subscribeOn(Schedulers.io())
        }
    }
}
