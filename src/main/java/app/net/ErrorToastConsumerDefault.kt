/*
 * Behaves exactly like ErrorToastConsumer: it walks to the innermost cause, alerts with the
 * ApiException message, the denied permission, or a generic formatted message for anything else,
 * and finally prints the stack trace of the throwable it received.
 */
package app.net

import android.content.Context
import app.consult.model.PermissionException
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import common.util.Logger
import io.reactivex.functions.Consumer

object ErrorToastConsumerDefault : Consumer<Throwable> {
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
    }
}
