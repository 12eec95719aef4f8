/*
 * Shows the same innermost-cause alert as ErrorToastConsumer, then passes the error on to a
 * caller-supplied callback so the screen can react after the user has been told.
 */
package app.net

import android.content.Context
import app.consult.model.PermissionException
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import common.util.Logger
import io.reactivex.functions.Consumer

class ErrorToastWithCallback(private val callback: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        val context: Context = MyApplication.INSTANCE
        // 取最底层的 cause
        var error = throwable
        while (true) {
            error = error.cause ?: break
        }
        Logger.alert(context, when (error) {
            is ApiException -> error.message
            is PermissionException -> context.getString(R.string.PERMISSION_DENIED, error.permission)
            else -> context.getString(R.string.other_error, error.message)
        })
        throwable.printStackTrace()
        // The callback runs last, after the alert and stack trace, and receives the outer
        // throwable rather than the innermost cause.
        callback(throwable)
    }
}
