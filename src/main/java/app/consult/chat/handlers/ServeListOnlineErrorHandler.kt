/*
 * On failure, sets the status to the opposite of the requested online state, so a failed true
 * gives false.
 */
package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ServeListViewModel

class ServeListOnlineErrorHandler(private val viewModel: ServeListViewModel, private val online: Boolean) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.statusLiveData.value = !online
    }
}
