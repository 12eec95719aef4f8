/*
 * Builds the linear layout manager for the message list from the fragment's context, with smooth
 * scrollbar sizing turned off.
 */
package app.message.ui

import androidx.recyclerview.widget.LinearLayoutManager

import com.velrebex.client.message.ui.MessageFragment

class LayoutManagerFactory(
    private val fragment: MessageFragment
):()-> LinearLayoutManager{
    override fun invoke(): LinearLayoutManager {
        val manager = LinearLayoutManager(fragment.context)
        manager.isSmoothScrollbarEnabled = false
        return manager
    }

}
