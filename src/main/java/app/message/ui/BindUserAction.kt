/*
 * Receives a loaded User and sets it on a message row's binding, but skips the update if the
 * recycled holder has since moved away from the position it was bound for.
 */
package app.message.ui

import androidx.recyclerview.widget.RecyclerView

import com.velrebex.client.databinding.MessageItemBinding
import com.velrebex.client.message.ui.MessageAdapter
import com.velrebex.client.model.User

class BindUserAction(
        private val binding:MessageItemBinding,
        private val adapter: MessageAdapter,
        private val position:Int,
        private val holder:RecyclerView.ViewHolder
):(User)->Unit {
    override fun invoke(user: User) {
        if(holder.adapterPosition == position) {
            binding.setUser(user)
        }
    }
}
