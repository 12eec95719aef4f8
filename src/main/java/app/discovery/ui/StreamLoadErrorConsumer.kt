/*
 * The error path for a stream load. It prints the throwable, resets the list's load status, shows
 * the error message to the user, and stops the refresh spinner so the user can retry.
 */
package app.discovery.ui

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.discovery.ui.BaseStreamFragment
import com.velrebex.client.widget.LoadRefreshRecyclerView
import io.reactivex.functions.Consumer

class StreamLoadErrorConsumer<T>(private val fragment: BaseStreamFragment<*>, private val context: Context) : Consumer<T> {
    override fun accept(t: T) {
        // The emitted value must be a Throwable; any other type throws ClassCastException before
        // the UI is reset.
        val e = t as Throwable
        e.printStackTrace()
        fragment.requireView().findViewById<LoadRefreshRecyclerView>(R.id.recyclerView).resetStatus()
        Logger.showMessage(context, e.message)
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.streamRefresh).isRefreshing = false
    }

}
