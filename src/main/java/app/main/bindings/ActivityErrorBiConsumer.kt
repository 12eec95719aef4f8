/*
 * Hides the activity's loading indicator on every call, without reading the value or the error
 * passed in.
 */
package app.main.bindings

import io.reactivex.functions.BiConsumer
import com.velrebex.client.main.ui.BaseActivity

class ActivityErrorBiConsumer<T1, T2>(private val activity: BaseActivity):BiConsumer<T1, T2> {
    override fun accept(value: T1, error: T2?) {
        activity.hideLoading()
    }
}
