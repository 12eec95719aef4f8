/*
 * RxJava error consumer that always prints the stack trace and, when showError is set, also shows
 * the user a message chosen by the type of the innermost cause.
 */
package app.update

import android.app.Activity
import app.consult.model.PermissionException
import app.net.ApiException
import com.velrebex.client.R
import common.util.show
import io.reactivex.functions.Consumer

class ErrorConsumer<T>(val showError: Boolean, val activity:Activity) : Consumer<T> {

    override fun accept(throwable:T) {
        // The cast requires T to be a Throwable; any other type throws ClassCastException.
        val error = throwable as Throwable
        if(showError) {
            // report the innermost cause to the user
            var rootCause = error
            // Follows cause links until one is null, so a throwable without a cause is its own
            // root.
            do {
                rootCause = rootCause.cause?:break
            }while (true)

            // ApiException messages are shown as they are, PermissionException names the missing
            // permission, and anything else is wrapped in the generic error string.
            when(rootCause) {
                is ApiException-> activity.show(rootCause.message)
                is PermissionException-> activity.show(activity.getString(R.string.no_permission,rootCause.permission))
                else-> activity.show(activity.getString(R.string.error,rootCause.message))
            }
            error.printStackTrace()
        }else {
            error.printStackTrace()
        }
    }
}
