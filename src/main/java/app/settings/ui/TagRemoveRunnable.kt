package app.settings.ui

import com.velrebex.client.databinding.FieldItemBinding
import com.velrebex.client.settings.adapter.TagAdapter

/**
 * Runnable that removes a tag from the adapter list and notifies the change.
 */
class TagRemoveRunnable(
    val binding: FieldItemBinding,
    val adapter: TagAdapter,
    position: Int,
    val holder: TagAdapter.TagViewHolder
) : Runnable {
    override fun run() {
        if (!adapter.enabled) return
        val model = binding.tag
        model?.let {
            // Dropped from the selection first so selectedSet never keeps a removed tag.
            if (it.isSelected) adapter.selectedSet.remove(it)
            adapter.removeCallback(it)
            adapter.data.remove(it)
            // The holder's position must match the tag's former index in data.
            adapter.notifyItemRemoved(holder.adapterPosition)
        }
    }
}
