/*
 * Receives a loaded user, caches it under its id as an Int, and stores it on the entry at the
 * position captured at creation.
 */
package app.consult.adapter

import com.velrebex.client.consult.adapter.OnlineLawyerAdapter
import com.velrebex.client.model.User

class OnlineLawyerUserCallback(
    private val adapter: OnlineLawyerAdapter,
    private val position: Int,
    private val holder: OnlineLawyerAdapter.OnlineLawyerViewHolder
): (User?) -> Unit {

    override fun invoke(user: User?) {
        adapter.userCache.put(user!!.id.toInt(), user)
        adapter.data[position].user = user

        // The holder may have been recycled for another row while the user loaded, in which case
        // only the data is updated.
        if (holder.adapterPosition == position)
            holder.onlineLawyerItemBinding.setLawyer(adapter.data[position])
    }
}
