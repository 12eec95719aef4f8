/*
 * Lets a connect result through only when chat has begun, and otherwise throws so that the stream
 * takes its error path.
 */
package app.consult.chat.handlers

import app.consult.model.LineUpException
import app.net.ApiException
import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.model.ConnectResult
import io.reactivex.functions.Consumer

class ConnectResultValidator(private val viewModel: ConsultViewModel) : Consumer<ConnectResult> {
    override fun accept(it: ConnectResult) {
        // A positive queue number gives LineUpException, and zero or less gives ApiException with
        // code 2.
        if (!it.beginChat && it.lineUpNum > 0) {
            throw LineUpException(it.lineUpNum)
        }
        if (!it.beginChat) {
            throw ApiException( 2, viewModel.app.getString(R.string.chat_lineup_alert2))
        }
    }
}
