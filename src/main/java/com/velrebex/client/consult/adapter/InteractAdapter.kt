/*
 * Shows a list of interaction records in a RecyclerView, using one of five row layouts per record.
 * The adapter also serves as the context for the file helper, giving it the activity, the
 * conversation id, the recycler view and the size, status and progress views of a file row.
 * Records with null chatContent become title rows, and the rest are typed by the class of their
 * chatItem. setList stores copies of the incoming records in data and dispatches a DiffUtil result
 * computed against the previous list.
 */
package com.velrebex.client.consult.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.consult.adapter.InteractClickListener
import app.consult.adapter.InteractImageBinder
import app.consult.adapter.InteractItemClickListener
import common.util.Logger
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R
import app.chat.item.EvaluationItem
import app.chat.item.FileMessage
import app.chat.item.ImageMessage
import app.chat.item.TextMessage
import app.chat.file.EmojiTextWatcher
import app.chat.file.FileMessageHelper
import app.consult.model.InteractionRecord
import com.velrebex.client.databinding.InteractBaseItemBinding
import com.velrebex.client.databinding.InteractContentItemBinding
import com.velrebex.client.databinding.InteractEvaluateItemBinding
import com.velrebex.client.databinding.InteractFileItemBinding
import com.velrebex.client.databinding.InteractImageItemBinding
import com.velrebex.client.widget.LineProgressBar

class InteractAdapter(
        private val activity: Activity,
        var data: ArrayList<InteractionRecord>,
        private val clientId: String?,
        val onClick: ((InteractionRecord) -> Unit)
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        FileMessageHelper.ContextProvider<InteractAdapter.FileViewHolder> {

    /**
     * Set only between onAttachedToRecyclerView and onDetachedFromRecyclerView, so getRecyclerView
     * returns null before attach and after detach.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Built with this adapter as its context provider, so the helper reads views and ids through
     * the get overrides in this class.
     */
    val fileHelper = FileMessageHelper<FileViewHolder>(this)

    /**
     * The client id doubles as the conversation id for the file helper and may be null.
     */
    override fun getConversationId(): String? = clientId

    override fun getItemCount(): Int = data.size

    /**
     * The type codes are 0 for title, 1 for text, 2 for image, 3 for evaluation and 4 for file,
     * and onCreateViewHolder must use the same codes. The null-content check runs first, so a
     * record with null chatContent becomes a title even if its chatItem has an unlisted class.
     * Otherwise an unlisted class throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        // Records without content are shown as titles
        if (data[position].chatContent == null) return 0

        return when (data[position].chatItem) {
            is TextMessage -> 1
            is ImageMessage -> 2
            is EvaluationItem -> 3
            is FileMessage -> 4
            else -> throw IllegalStateException()
        }
    }

    override fun getActivity(): Activity = activity

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // File items set their own click listener
        var itemClick = true
        // Every holder binds the record through its data binding; only image and file rows do
        // further work.
        when (holder) {
            is TitleViewHolder -> holder.interactBaseItemBinding.setItem(data[position])
            is ContentViewHolder -> holder.interactContentItemBinding.setItem(data[position])
            is EvaluationViewHolder -> holder.interactEvaluateItemBinding.setItem(data[position])
            is ImageViewHolder -> {
                holder.interactImageItemBinding.setItem(data[position])
                // Posting to nameView runs the image binder after the current pass rather than
                // inside onBindViewHolder; the binder receives the binding, the adapter, the
                // position and the holder.
                holder.interactImageItemBinding.nameView.post(InteractImageBinder(holder.interactImageItemBinding, this, position, holder))
            }
            is FileViewHolder -> {
                holder.interactFileItemBinding.setItem(data[position])
                val message = data[position].chatItem as FileMessage
                holder.fileNameText.text = message.file.fileName
                holder.fileTypeImage.setImageURI(message.file.type.extensionThumb)
                // Holders are recycled, so progress and size are cleared here before
                // startDownload; a reused row would otherwise keep showing an earlier file's
                // values.
                holder.fileProgress.visibility = View.GONE
                holder.fileSizeText.text = ""
                // Runs on every bind of a file row, including rebinds of the same position.
                fileHelper.startDownload(message, holder)
                itemClick = false
                // The file listener takes the place of the generic row listener, which is why
                // itemClick was set to false above.
                holder.itemView.setOnClickListener(InteractClickListener(this, message, holder))
            }
        }
        // All non-file rows get the generic listener, built from the adapter and the holder.
        if (itemClick)
            holder.itemView.setOnClickListener(InteractItemClickListener(this, holder))
    }

    /**
     * viewType comes from getItemViewType, and any code outside 0 to 4 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TitleViewHolder(Logger.inflateBinding(parent, R.layout.interact_base_item))
            1 -> ContentViewHolder(Logger.inflateBinding(parent, R.layout.interact_content_item))
            2 -> ImageViewHolder(Logger.inflateBinding(parent, R.layout.interact_image_item))
            3 -> EvaluationViewHolder(Logger.inflateBinding(parent, R.layout.interact_evaluate_item))
            4 -> FileViewHolder(Logger.inflateBinding(parent, R.layout.interact_file_item))
            else -> throw IllegalArgumentException("Unknown type: $viewType")
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Rows count as the same record when compareTo returns 0 and as unchanged when equals holds.
     * The diff reads newList itself, not the copies placed in data. For example, old [a, b] and
     * new [a, c]: if c compares to b as 0 but is not equal, position 1 is reported as changed;
     * otherwise b is removed and c is inserted.
     */
    fun setList(newList: List<InteractionRecord>) {
        // Kept so the diff callback can still read the previous records after data is replaced.
        val temp = data
        data = ArrayList(newList.size)
        newList.forEach {
            // data holds copies made with copy(), not the caller's instances.
            data.add(it.copy())
        }
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = temp.size

            override fun getNewListSize(): Int = newList.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    temp[oldItemPosition].compareTo(newList[newItemPosition]) == 0

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    temp[oldItemPosition] == newList[newItemPosition]
        }).dispatchUpdatesTo(this)
    }

    class TitleViewHolder(val interactBaseItemBinding: InteractBaseItemBinding) : RecyclerView.ViewHolder(interactBaseItemBinding.root)

    class ContentViewHolder(val interactContentItemBinding: InteractContentItemBinding) : RecyclerView.ViewHolder(interactContentItemBinding.root) {
        init {
            EmojiTextWatcher(interactContentItemBinding.contentView)
        }
    }

    class ImageViewHolder(val interactImageItemBinding: InteractImageItemBinding) : RecyclerView.ViewHolder(interactImageItemBinding.root)

    class EvaluationViewHolder(val interactEvaluateItemBinding: InteractEvaluateItemBinding) : RecyclerView.ViewHolder(interactEvaluateItemBinding.root)

    /**
     * The file widgets are looked up inside the view bound as divider; the cast throws if that
     * view is not a ViewGroup.
     */
    class FileViewHolder(val interactFileItemBinding: InteractFileItemBinding) : RecyclerView.ViewHolder(interactFileItemBinding.root) {
        private val content = interactFileItemBinding.divider as ViewGroup
        var fileNameText: TextView = content.findViewById(R.id.fileNameText)
        var fileSizeText: TextView = content.findViewById(R.id.fileSizeText)
        var fileTypeImage: SimpleDraweeView = content.findViewById(R.id.fileTypeImage)
        var fileStateText: TextView = content.findViewById(R.id.fileStateText)
        var fileProgress: LineProgressBar = content.findViewById(R.id.fileProgress)
    }

    /**
     * These three getters give the file helper the views of a specific file row to update.
     */
    override fun getSizeText(viewHolder: FileViewHolder): TextView = viewHolder.fileSizeText

    override fun getStatusText(viewHolder: FileViewHolder): TextView = viewHolder.fileStateText

    override fun getProgressBar(viewHolder: FileViewHolder): LineProgressBar = viewHolder.fileProgress

    override fun getRecyclerView(): RecyclerView? = recyclerView
}
