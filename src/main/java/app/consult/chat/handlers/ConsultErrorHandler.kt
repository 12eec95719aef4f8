/*
 * Reports consult errors to the user. A queue position becomes a system chat message, and any
 * other error becomes a toast chosen by the type of its innermost cause, after which the stack
 * trace is printed.
 */
package app.consult.chat.handlers

import app.consult.model.LineUpException
import app.consult.model.PermissionException
import app.net.ApiException
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import io.reactivex.functions.Consumer

class ConsultErrorHandler(private val viewModel: ConsultViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // A queue position returns early, with no toast and no stack trace.
        if (t is LineUpException) {
            viewModel.addSystemMessage(viewModel.app.getString(R.string.consult_line_up,t.lineUpNum))
            return
        }

        val ctx = viewModel.app
        // Report the innermost cause
        var rootCause = t
        // Follows the cause chain to its end, so an error with no cause is its own root.
        while (true) {
            rootCause = rootCause.cause ?: break
        }
        with(rootCause) {
            when(this) {
                is ApiException -> Logger.showToast(ctx,message)
                is PermissionException -> Logger.showToast(ctx,ctx.getString(R.string.permission_denied,permission))
                else -> Logger.showToast(ctx, ctx.getString(R.string.consult_send_failed, message))
            }
        }
        t.printStackTrace()
    }
}
