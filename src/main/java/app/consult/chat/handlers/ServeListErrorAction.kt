package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ServeListViewModel

internal class ServeListErrorAction(private val model: ServeListViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors go to observers of errorLiveData.
        model.errorLiveData.value = it
    }
}
