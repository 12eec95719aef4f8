/*
 * Shows or hides the district activity's loading indicator to match each observed boolean.
 */
package app.settings.account

import androidx.lifecycle.Observer
import com.velrebex.client.settings.ui.DistrictActivity

class LoadingStateObserver<T : Any?>(private val activity: DistrictActivity) : Observer<T> {
    override fun onChanged(t: T) {
        // A null value fails the cast.
        if (t as Boolean) activity.showLoading() else activity.hideLoading()
    }
}
