/*
 * Hides the given activity's loading indicator on every call; the error argument is not read.
 */
package app.main.bindings

import io.reactivex.functions.Consumer
import com.velrebex.client.main.ui.BaseActivity

class ActivityErrorConsumer<T>(private val activity:BaseActivity):Consumer<T>{
    override fun accept(error: T?) {
        activity.hideLoading()
    }

}
