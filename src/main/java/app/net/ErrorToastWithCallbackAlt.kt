/*
 * Same alert as ErrorToastWithCallback, following causes to the innermost throwable, except the
 * callback is a public property that other code can read.
 */
package app.net

import android.content.Context
import app.consult.model.PermissionException
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import common.util.Logger
import io.reactivex.functions.Consumer

class ErrorToastWithCallbackAlt(val callback: (th: Throwable) -> Unit) : Consumer<Throwable> {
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
        // Gets the original outer throwable, not the unwrapped cause used for the alert text, and
        // runs after the stack trace is printed.
        callback(throwable)
    }
}
