/*
 * Shows the limit7Hint string resource as a toast through Logger and changes no view model state.
 */
package app.consult.chat.handlers

import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ServeListViewModel

class ServeListNoticeAction(private val viewModel: ServeListViewModel) : () -> Unit {
    override fun invoke() {
        Logger.showToast(viewModel.app, R.string.limit7Hint)
    }
}
