/*
 * Lists consult previews, with each row bound through ConsultItemBinding and tapped through a
 * ChatItemClickListener built from this adapter and the row's holder. setList stores copies of the
 * new previews and runs DiffUtil, which matches rows by client id and compares whole previews to
 * find changed ones.
 */
package com.velrebex.client.consult.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.consult.adapter.ChatItemClickListener
import app.chat.file.EmojiTextWatcher
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.databinding.ConsultItemBinding
import com.velrebex.client.model.ConsultPreview

class ChatListAdapter(
    var data: ArrayList<ConsultPreview>,
    val onClick: (Int, ConsultPreview) -> Unit
) :
    RecyclerView.Adapter<ChatListAdapter.ChatListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatListViewHolder {
        val binding: ConsultItemBinding = Logger.inflateBinding(parent, R.layout.consult_item)
        return ChatListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatListViewHolder, position: Int) {
        holder.consultItemBinding.setConsultPreview(data[position])
        // A fresh listener is set on each bind because a recycled holder can show another
        // position.
        holder.consultItemBinding.root.setOnClickListener(ChatItemClickListener(this, holder))
    }

    override fun getItemCount(): Int = data.size


    fun setList(newList: List<ConsultPreview>) {
        val oldList = data
        // Each preview is copied, so later changes to the caller's objects do not reach data, and
        // the next diff compares against the values on screen now.
        data = ArrayList(newList.size)
        for (it in newList) {
            data.add(it.copy())
        }
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // The same client id means the same row. areContentsTheSame then compares the
                // whole preview, so, for example, a new summary for client 7 becomes a change to
                // that row rather than a removal plus an insertion.
                return oldList[oldItemPosition].getClientId() == newList[newItemPosition].getClientId()
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

        })
        diffResult.dispatchUpdatesTo(this)
    }

    class ChatListViewHolder(val consultItemBinding: ConsultItemBinding) : RecyclerView.ViewHolder(consultItemBinding.root) {
        init {
            // Created once when the holder is made, not on every bind.
            EmojiTextWatcher(consultItemBinding.summaryView)
        }
    }

}
