/*
 * Shows notifications in a RecyclerView, followed by extraCount extra rows that hold the login
 * prompt. setList replaces the data: it swaps in a copy of the list, records the new extra count
 * and lets DiffUtil send the row changes. updateLoginState reuses setList to add or drop the login
 * row. Message rows and login rows are view types 0 and 1, chosen only by whether the position is
 * past the end of mList. Row clicks go to DeleteClickListener or LoginClickListener, each given
 * this adapter.
 */
package com.velrebex.client.message.ui

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.message.ui.BindUserAction
import app.message.ui.DeleteClickListener
import app.message.ui.LoginClickListener
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.databinding.MessageItemBinding
import com.velrebex.client.model.Notification

class MessageAdapter(
    var mList: List<Notification>,
    var loginCallback: () -> Unit,
    var deleteCallback: (position: Int) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // rows after the messages, i.e. the login prompt when no user is logged in
    var extraCount = 0

    class MessageViewHolder(val messageItemBinding: MessageItemBinding) : RecyclerView.ViewHolder(messageItemBinding.root) {
        init {
            // Lets links in the content text respond to taps. It is set once per holder, and the
            // holder is then reused for many rows.
            messageItemBinding.contentText.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Row shown after the messages while no user is logged in; it holds the login button.
     */
    class NoLoginViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val loginButton: Button = itemView.findViewById(R.id.loginButton)
    }

    /**
     * Example: going from 3 messages plus the login row (4 rows) to 5 messages without it (5
     * rows), old position 3 is the login row and new position 3 is a message. They count as
     * different, so DiffUtil removes the login row and inserts the two new messages.
     */
    fun setList(newList: List<Notification>, newExtraCount: Int) {
        val oldList = mList
        // Copied so that later changes to the caller's list cannot shift rows under the adapter.
        mList = ArrayList(newList)
        // Both sizes include the extra rows, matching getItemCount.
        val oldListSize = oldList.size + extraCount
        val newListSize = newList.size + newExtraCount
        // mList and extraCount are set before dispatching, because DiffUtil expects the adapter to
        // already report the new contents when it sends the updates.
        extraCount = newExtraCount
        Logger.log("$oldListSize -> $newListSize")
        val diffCB = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldListSize

            override fun getNewListSize(): Int = newListSize

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Two positions past the messages are both extra rows and count as the same row.
                if (oldItemPosition >= oldList.size && newItemPosition >= newList.size) {
                    return true
                }
                // Messages match by nid. A message compared with an extra row never matches.
                if (oldItemPosition < oldList.size && newItemPosition < newList.size) {
                    return oldList[oldItemPosition].nid == newList[newItemPosition].nid
                }
                return false
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                if (oldItemPosition >= oldList.size && newItemPosition >= newList.size) {
                    return true
                }
                if (oldItemPosition < oldList.size && newItemPosition < newList.size) {
                    // Uses Notification's equals, so a row with the same nid but a false result is
                    // rebound.
                    return oldList[oldItemPosition] == newList[newItemPosition]
                }
                return false
            }
        }
        DiffUtil.calculateDiff(diffCB).dispatchUpdatesTo(this)
    }

    /**
     * True while no login row is shown, which is also the state before updateLoginState is first
     * called.
     */
    fun hasNoExtraItems(): Boolean {
        return extraCount == 0
    }

    override fun getItemCount(): Int {
        return mList.size + extraCount
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 4 messages and one extra row, position 4 gets type 1.
        if (position >= mList.size)
            return 1
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MessageViewHolder) {
            holder.messageItemBinding.apply {
                // Rows are recycled, so a swipe left open for an earlier item is closed first.
                swipeLayout.close()
                val item = mList[position]
                notification = item
                // Cleared so a reused row does not keep the previous author. Official
                // notifications skip the lookup and keep it null.
                user = null
                if (!item.isFromOfficial()) {
                    val author = item.fromUser
                    // The lookup result goes to BindUserAction, which gets the binding, this
                    // adapter, the position and the holder.
                    Logger.loadUser(
                        author,
                        BindUserAction(
                            this,
                            this@MessageAdapter,
                            position,
                            holder
                        )
                    )
                }
                extraText.setOnClickListener(
                    DeleteClickListener(
                        this@MessageAdapter,
                        position,
                        holder
                    )
                )
            }
        } else if (holder is NoLoginViewHolder) {
            holder.loginButton.setOnClickListener(LoginClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 0 builds the login row.
        return if (viewType == 0) {
            MessageViewHolder(Logger.inflateBinding(parent, R.layout.message_item))
        } else {
            NoLoginViewHolder(Logger.inflate(parent, R.layout.no_login_item))
        }
    }

    fun updateLoginState(loggedIn: Boolean) {
        // Keeps the same messages and only switches between zero and one extra row, so the diff
        // changes just the login row.
        setList(mList, if (loggedIn) 0 else 1)
    }

}
