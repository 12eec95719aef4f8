/*
 * Shows online lawyers in a RecyclerView and loads each lawyer's user details lazily. On bind, a
 * lawyer with a null user is given User.EMPTY_USER at once, so a rebind does not request it again.
 * A detail request is then sent, and its result is delivered on the main thread to a callback
 * holding the adapter, position and holder. setList copies the new list, restores users already
 * held in userCache by id, clears the rest so they are fetched on their next bind, and dispatches
 * a DiffUtil result.
 */
package com.velrebex.client.consult.adapter

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.consult.adapter.OnlineLawyerClickListener
import app.consult.adapter.OnlineLawyerUserCallback
import common.util.Logger
import common.util.subscribeResult
import com.velrebex.client.R
import app.net.UserApi
import com.velrebex.client.databinding.OnlineLawyerItemBinding
import com.velrebex.client.model.OnlineLawyer
import com.velrebex.client.model.User
import io.reactivex.android.schedulers.AndroidSchedulers

class OnlineLawyerAdapter(
        var data: ArrayList<OnlineLawyer>,
        val onSelect: (OnlineLawyer) -> Unit
) :
        RecyclerView.Adapter<OnlineLawyerAdapter.OnlineLawyerViewHolder>() {

    /**
     * Keyed by lawyer id; setList reads it to restore user details already loaded.
     */
    var userCache = SparseArray<User>()

    override fun onBindViewHolder(holder: OnlineLawyerViewHolder, position: Int) {
        if (data[position].user == null) {
            // Placeholder until the user details arrive
            data[position].user = User.EMPTY_USER
            // The numeric id is sent as a string; the callback created below receives the result.
            UserApi.getUserDetail(data[position].id.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeResult(OnlineLawyerUserCallback(this, position, holder))
        }
        holder.onlineLawyerItemBinding.setLawyer(data[position])
        // Reset on every bind, so a recycled holder's button acts for its current lawyer.
        holder.onlineLawyerItemBinding.actionButton.setOnClickListener(OnlineLawyerClickListener(this, holder))
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnlineLawyerViewHolder {
        return OnlineLawyerViewHolder(Logger.inflateBinding(parent, R.layout.online_lawyer_item))
    }

    /**
     * Rows count as the same lawyer when ids match and as unchanged when equals holds. The diff
     * compares against newList, not the copies in data. For example, old ids [1, 2] and new ids
     * [2, 3] give a removal of 1, an insertion of 3, and an equals check on 2.
     */
    fun setList(newList: List<OnlineLawyer>) {
        val oldList = data
        data = ArrayList(newList.size)
        newList.forEach {
            data.add(it.copy())
        }
        // Reattach users already loaded, the rest are fetched on bind
        data.forEach { lawyer ->
            if (userCache.indexOfKey(lawyer.id) >= 0) {
                // A cached user is reused, so onBindViewHolder skips the request for that lawyer.
                lawyer.user = userCache[lawyer.id]
            } else lawyer.user = null
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition].id == newList[newItemPosition].id

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition] == newList[newItemPosition]
        }).dispatchUpdatesTo(this)
    }

    class OnlineLawyerViewHolder(val onlineLawyerItemBinding: OnlineLawyerItemBinding) : RecyclerView.ViewHolder(onlineLawyerItemBinding.root)
}
