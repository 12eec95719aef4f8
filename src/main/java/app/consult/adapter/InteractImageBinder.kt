package app.consult.adapter

import app.chat.item.ImageMessage
import com.velrebex.client.consult.adapter.InteractAdapter
import com.velrebex.client.databinding.InteractImageItemBinding

class InteractImageBinder(
    private val binding: InteractImageItemBinding,
    private val adapter: InteractAdapter,
    position: Int,
    private val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
): Runnable {

    /**
     * The width is 0 until the title view has been laid out.
     */
    override fun run() {
        // The message is looked up by the holder's current position, not by the position it was
        // created with; a row removed or recycled meanwhile has none.
        val target = adapter.data.getOrNull((holder as InteractAdapter.ImageViewHolder).adapterPosition)?.chatItem
        // The image is sized to the width of the title view
        if (target is ImageMessage)
            target.image.bind(binding.imageView, maxWidth = binding.nameView.width)
    }
}
