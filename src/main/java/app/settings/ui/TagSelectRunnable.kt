/*
 * Toggles a tag's selection when run, keeping the adapter's selectedSet and the tag's own
 * isSelected flag in step, with at most three tags selected. It does nothing unless the adapter is
 * both selectable and enabled.
 */
package app.settings.ui

import com.velrebex.client.R
import com.velrebex.client.databinding.FieldItemBinding
import com.velrebex.client.settings.adapter.TagAdapter
import common.util.toast

/**
 * Runnable that toggles a tag's selection state when clicked.
 */
class TagSelectRunnable(
    val binding: FieldItemBinding,
    val adapter: TagAdapter,
    position: Int,
    val holder: TagAdapter.TagViewHolder
) : Runnable {

    override fun run() {
        if (!adapter.selectable || !adapter.enabled) {
            return
        }

        val model = binding.tag
        model?.let {
            // Deselecting is always allowed, even when three tags are already selected.
            if (it.isSelected) {
                adapter.selectedSet.remove(it)
                it.isSelected = false
            } else if (adapter.selectedSet.size == 3) {
                // at most three tags can be selected
                adapter.mContext.toast(R.string.config_tag_selected_max)
            } else {
                adapter.selectedSet.add(it)
                it.isSelected = true
            }
        }

        holder.fieldItemBinding.tag = model
    }
}
