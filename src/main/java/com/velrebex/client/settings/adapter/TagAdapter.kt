/*
 * Shows tags in a list where each row has a select action and a remove action, both built around
 * the row's position and this adapter. New tags typed by the user go to the top after an add
 * callback, and loaded tags are appended at the end. Selection state lives in the tags and in the
 * shared selected set, which marks loaded tags as selected.
 */
package com.velrebex.client.settings.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.TagRemoveRunnable
import app.settings.ui.TagSelectRunnable
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.databinding.FieldItemBinding
import com.velrebex.client.model.LawyerTagModel

class TagAdapter(
        var data: ArrayList<LawyerTagModel>,
        val selectedSet: HashSet<LawyerTagModel>,
        var addCallback: (LawyerTagModel) -> Unit,
        var removeCallback: (LawyerTagModel) -> Unit,
        var selectable: Boolean
) :
        RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    var enabled = true
    /**
     * Set by onCreateViewHolder, so it is only ready after a first row has been created; addNewTag
     * reads it only to report a duplicate title.
     */
    lateinit var mContext: Context

    fun disable() {
        enabled = false
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        mContext = parent.context
        return TagViewHolder(Logger.inflateBinding(parent, R.layout.field_item))
    }

    override fun onBindViewHolder(holder: TagViewHolder, pos: Int) {
        holder.fieldItemBinding.tag = data[pos]
        // Both actions capture pos at bind time; inserting at 0 shifts later rows, and those rows
        // then hold the old position until they are bound again.
        holder.fieldItemBinding.primaryAction = TagSelectRunnable(holder.fieldItemBinding, this, pos, holder)
        holder.fieldItemBinding.secondaryAction = TagRemoveRunnable(holder.fieldItemBinding, this, pos, holder)
    }

    /**
     * Titles are compared exactly, so "Tax" and "tax" count as different tags.
     */
    fun addNewTag(title: String) {
        for (tag in data) {
            if (tag.title == title) {
                Logger.show(
                        mContext, mContext.getString(R.string.fragment_district_format_tag_exists, title))
                return
            }
        }

        // A typed tag gets id -1 and true for its third argument; addCallback sees it before it is
        // put at index 0.
        LawyerTagModel(title, -1, true).apply {
            addCallback(this)
            data.add(0, this)
            notifyItemInserted(0)
        }
    }

    /**
     * Tags are matched against selectedSet by equals and hashCode, then appended after the current
     * rows. With 3 rows and 2 new tags, rows 3 and 4 are reported as inserted.
     */
    fun addTags(newList: Collection<LawyerTagModel>) {
        val drawToPos = data.size
        for (tag in newList) {
            if (selectedSet.contains(tag)) {
                tag.isSelected = true
            }
        }
        data.addAll(newList)
        notifyItemRangeInserted(drawToPos, newList.size)
    }

    fun clearData() {
        val size = data.size
        data.clear()
        notifyItemRangeRemoved(0, size)
    }

    class TagViewHolder(val fieldItemBinding: FieldItemBinding) : RecyclerView.ViewHolder(fieldItemBinding.root)
}
