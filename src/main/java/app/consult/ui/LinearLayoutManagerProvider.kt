/*
 * Creates a LinearLayoutManager for the chat list, vertical by default and bound to the activity's
 * context.
 */
package app.consult.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.velrebex.client.consult.ui.ChatActivity

class LinearLayoutManagerProvider(private val activity: ChatActivity) : () -> LinearLayoutManager {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }

}
