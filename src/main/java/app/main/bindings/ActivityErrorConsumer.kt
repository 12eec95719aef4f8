package app.main.bindings

import c.a.d.g_2
import com.velrebex.client.main.ui.BaseActivity

class ActivityErrorConsumer<T>(private val activity:BaseActivity):g_2<T>{
    /**
     * The value may be null; either way only the loading indicator is hidden.
     */
    override fun accept(p0: T?) {
        activity.hideLoading()
    }

}
