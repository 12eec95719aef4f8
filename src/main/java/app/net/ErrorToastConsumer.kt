/*
 * An RxJava error consumer that follows cause links to the innermost throwable and shows an alert
 * picked by its type: an ApiException's own message, the denied permission for a
 * PermissionException, or a generic formatted message otherwise, then prints the original stack
 * trace.
 */
package app.net

import android.content.Context
import app.consult.model.PermissionException
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import common.util.Logger
import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {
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
