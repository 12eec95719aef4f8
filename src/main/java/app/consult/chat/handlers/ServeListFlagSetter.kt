/*
 * Copies a nullable success flag, null included, into the serve list's status LiveData.
 */
package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.ServeListViewModel

class ServeListFlagSetter(private val viewModel: ServeListViewModel) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        viewModel.statusLiveData.value = success
    }
}
