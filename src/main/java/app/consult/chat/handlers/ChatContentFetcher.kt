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
    private val recordId: Int
) : SingleOnSubscribe<List<ChatContent>> {
    override fun subscribe(emitter: SingleEmitter<List<ChatContent>>) {
        // A cached record skips the network. The call blocks the subscribing thread until the
        // request ends, and only a successful result is cached. A thrown error reaches subscribers
        // through onError.
        val result = model.chatCache[recordId] ?: RetrofitProvider
            .getService(ConverterType.RET_DATA)
            .getConsultRecord(recordId)
            .subscribeOn(Schedulers.io())
            .map(ChatSessionDecoder)
            .blockingGet().also { model.chatCache.put(recordId, it) }
        emitter.onSuccess(result)
    }
}
