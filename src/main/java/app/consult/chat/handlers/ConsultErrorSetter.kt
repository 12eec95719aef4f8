/*
 * Stores an error in the view model's error LiveData, and setValue requires the main thread.
 */
package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ConsultViewModel

class ConsultErrorSetter(private val viewModel: ConsultViewModel) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.errorLiveData.value = t
    }
}
