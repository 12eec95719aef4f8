package app.main.bindings

import c.a.d.b_2
import com.velrebex.client.main.ui.BaseActivity

class ActivityErrorBiConsumer<T1, T2>(private val activity: BaseActivity):b_2<T1, T2> {
    /**
     * Whatever values arrive, the only effect is hiding the loading indicator.
     */
    override fun accept(p0: T1, p1: T2?) {
        activity.hideLoading()
    }
}
