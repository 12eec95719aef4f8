package app.consult.ui

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultFragment

/**
 * Ends the refresh spinner on error so it does not keep spinning.
 */
internal class ErrorRefreshObserver<T>(private val fragment: ConsultFragment) : Observer<T> {
    override fun onChanged(it: T) {
        // Throws ClassCastException if the emitted value is not a Throwable.
        it as Throwable
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.consultRefresh).isRefreshing =
            false
    }
}
