/*
 * Each call builds a new default-orientation LinearLayoutManager from the fragment's current
 * context.
 */
package app.discovery.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.velrebex.client.discovery.ui.BaseStreamFragment

class LinearLayoutManagerFactory(private val fragment: BaseStreamFragment<*>) : () -> LinearLayoutManager {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(fragment.context)
    }

}
