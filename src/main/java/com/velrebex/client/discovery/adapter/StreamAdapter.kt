/*
 * Shows a mixed list of models in a RecyclerView and picks a layout by each item's runtime class:
 * IndustryInformation gets the alert item, OpenPost the knowledge item and HotActivity the course
 * item. setList replaces the list. Its setter diffs the old list against the new one by id and by
 * equality, then dispatches fine-grained updates; the first load is reported as one insertion
 * instead. onCreateViewHolder inflates a data-binding layout for each view type and gives it the
 * shared callback. onBindViewHolder sets the item on that binding and runs pending bindings at
 * once.
 */
package com.velrebex.client.discovery.adapter

import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import common.util.inflateBinding
import com.velrebex.client.R
import com.velrebex.client.databinding.AlertItemBinding
import com.velrebex.client.databinding.CourseItemBinding
import com.velrebex.client.databinding.KnowledgeItemBinding
import com.velrebex.client.model.HotActivity
import com.velrebex.client.model.IndustryInformation
import com.velrebex.client.model.OpenPost
import com.velrebex.client.model.interfaces.IModel
import java.util.Date

class StreamAdapter<T : IModel<Date>>(private val callback: ValueCallback<T>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as the view-type ints, so getItemViewType and onCreateViewHolder stay
     * consistent as long as both keep using ordinal.
     */
    private enum class ViewType { ALERT, KNOWLEDGE, COURSE }

    var items: List<T>? = null
        /**
         * Private, so setList is the only way to change the list from outside.
         */
        private set(value) {
            val old = field
            field = value
            // Example: a null list followed by 3 items gives notifyItemRangeInserted(0, 3). Going
            // from 3 items to null diffs against a new size of 0, so all 3 rows are removed.
            if (null != old) {
                DiffUtil.calculateDiff(object: DiffUtil.Callback() {
                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return if (null == value) false
                               else old[oldItemPosition].id == value[newItemPosition].id
                    }
                    // Compares the two items with ==, which is the model's equals; rows whose ids
                    // match but which are not equal are dispatched as changed.
                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        return if (null == value) false
                               else old[oldItemPosition] == value[newItemPosition]
                    }
                    override fun getOldListSize(): Int = old.size
                    override fun getNewListSize(): Int = value?.size ?: 0
                }).dispatchUpdatesTo(this)
            } else notifyItemRangeInserted(0, value?.size ?: 0)
        }

    fun setList(list: List<T>?) {
        items = list
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The !! does not fail in normal use, because a null list gives a count of 0 and RecyclerView
     * asks for no positions. An item of any other model type throws.
     */
    override fun getItemViewType(position: Int): Int = when (items!![position]) {
        is IndustryInformation -> ViewType.ALERT.ordinal
        is OpenPost -> ViewType.KNOWLEDGE.ordinal
        is HotActivity -> ViewType.COURSE.ordinal
        else -> throw IllegalStateException("Unknown data type: ${items!![position]}")
    }

    companion object {
        class AlertViewHolder(val alertItemBinding: AlertItemBinding): RecyclerView.ViewHolder(alertItemBinding.root)
        class KnowledgeViewHolder(val knowledgeItemBinding: KnowledgeItemBinding): RecyclerView.ViewHolder(knowledgeItemBinding.root)
        class CourseViewHolder(val courseItemBinding: CourseItemBinding): RecyclerView.ViewHolder(courseItemBinding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlertViewHolder) {
            // The cast matches because this holder type was chosen from the item's class in
            // getItemViewType.
            holder.alertItemBinding.industryInformation = items?.get(position) as IndustryInformation
            holder.alertItemBinding.executePendingBindings()
        }
        else if (holder is KnowledgeViewHolder) {
            holder.knowledgeItemBinding.post = items?.get(position) as OpenPost
            holder.knowledgeItemBinding.executePendingBindings()
        }
        else if (holder is CourseViewHolder) {
            holder.courseItemBinding.activity = items?.get(position) as HotActivity
            holder.courseItemBinding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ViewType.ALERT.ordinal -> AlertViewHolder((parent.inflateBinding(R.layout.alert_item) as AlertItemBinding)
                .also { it.callback = callback })
        ViewType.KNOWLEDGE.ordinal -> KnowledgeViewHolder((parent.inflateBinding(R.layout.knowledge_item) as KnowledgeItemBinding)
                .also { it.callback = callback })
        // The course binding exposes its callback as clickCallback rather than callback.
        ViewType.COURSE.ordinal -> CourseViewHolder((parent.inflateBinding(R.layout.course_item) as CourseItemBinding)
                .also { it.clickCallback = callback })
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
    }

}
