package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ServeHistoryViewModel

internal class ServeHistoryErrorAction(private val model: ServeHistoryViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors go to observers of errorLiveData.
        model.errorLiveData.value = it
    }
}
