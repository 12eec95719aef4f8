package app.consult.chat.handlers

import app.network.ConverterType
import app.net.RetrofitProvider
import com.velrebex.client.consult.viewmodel.InteractViewModel
import com.velrebex.client.model.ChatContent
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers

internal class ChatContentFetcher(
    private val model: InteractViewModel,
    private val page: Int
) : SingleOnSubscribe<List<ChatContent>> {
    override fun subscribe(emitter: SingleEmitter<List<ChatContent>>) {
        // A cached page skips the network. The call blocks the subscribing thread until the
        // request ends, and only a successful result is cached. A thrown error reaches subscribers
        // through onError.
        val result = model.chatCache[page] ?: RetrofitProvider
            .getService(ConverterType.RET_DATA)
            .getConsultRecord(page)
            .subscribeOn(Schedulers.io())
            .map(ChatSessionDecoder)
            .blockingGet().also { model.chatCache.put(page, it) }
        emitter.onSuccess(result)
    }
}
