/*
 * Shows the current district path and updates the menu button whenever the navigation stack
 * changes.
 */
package app.settings.account

import android.widget.TextView
import androidx.lifecycle.Observer
import com.velrebex.client.R
import com.velrebex.client.model.DistrictNode
import com.velrebex.client.settings.ui.DistrictActivity

class DistrictPathObserver<T : Any?>(private val activity: DistrictActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val navStack = t as List<DistrictNode>
        // The first node is left out of the path: a stack of root, A, B shows "A / B", and a stack
        // of one node or none shows empty text.
        activity.findViewById<TextView>(R.id.currentDistText).text = if (navStack.size >= 2) navStack.subList(1, navStack.size).joinToString(" / ", transform = DistrictLabelMapper) else ""
        // State 0 while fewer than four nodes are stacked, 1 from four on.
        activity.setMenuButtonState(if (navStack.size < 4) 0 else 1, false)
    }
}
