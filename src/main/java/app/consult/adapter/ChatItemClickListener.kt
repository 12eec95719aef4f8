/*
 * Row click listener that passes the holder's current position and the data entry at that position
 * to the adapter. It ignores clicks while the position is negative, which is the case once the row
 * is unbound.
 */
package app.consult.adapter

import android.view.View
import com.velrebex.client.consult.adapter.ChatListAdapter

class ChatItemClickListener(
    private val adapter:  ChatListAdapter,
    private val holder: ChatListAdapter.ChatListViewHolder
):  View.OnClickListener {

    override fun onClick(v: View) {
        if (holder.adapterPosition >= 0)
            adapter.onClick(holder.adapterPosition, adapter.data[holder.adapterPosition])
    }
}
