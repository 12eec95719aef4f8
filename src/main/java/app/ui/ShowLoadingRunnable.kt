/*
 * Shows the loading fragment under the given tag unless isAlreadyAdded reports it present; any
 * exception from the check or the show is swallowed.
 */
package app.ui

import androidx.fragment.app.FragmentManager
import com.velrebex.client.widget.LoadingViewFragment

class ShowLoadingRunnable(
        val fragment: LoadingViewFragment,
        private val manager: FragmentManager,
        val tag: String): Runnable {

    override fun run() {
        try {
            when(fragment.isAlreadyAdded(manager, tag)) {
                false-> fragment.show(manager, tag)
                true-> Unit
            }
        }catch (t:Exception) {
        }
    }
}
