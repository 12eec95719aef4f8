/*
 * Shows a list of settings rows, each bound through a SettingsViewHolder built from the preference
 * item layout.
 */
package com.velrebex.client.settings.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.viewmodel.SettingsModel
import common.util.Logger
import com.velrebex.client.R

class SettingsAdapter(list: List<SettingsModel>) : RecyclerView.Adapter<SettingsViewHolder>() {
    var items: List<SettingsModel> = list

    override fun onBindViewHolder(holder: SettingsViewHolder, index: Int) {
        holder.bind(items[index])
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, pos: Int) = SettingsViewHolder(
            Logger.inflateBinding(parent, R.layout.preference_item))

    /**
     * Swaps in the whole new list and redraws every row, because no per-item change is worked out,
     * so even an unchanged row rebinds.
     */
    fun replaceItems(newList: List<SettingsModel>) {
        items = newList
        notifyDataSetChanged()
    }
}
