/*
 * Binds one settings model to a preference row: it sets the data-binding item, shows or collapses
 * the icon, and makes a click on the row go to a listener for that model.
 */
package com.velrebex.client.settings.adapter

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.settings.ui.ModelClickListener
import app.settings.viewmodel.SettingsModel
import com.velrebex.client.databinding.PreferenceItemBinding

class SettingsViewHolder(val preferenceItemBinding: PreferenceItemBinding) : RecyclerView.ViewHolder(preferenceItemBinding.root) {
    // The icon's width from the layout, given back when a recycled row shows an icon again
    private val iconWidth = preferenceItemBinding.iconView.layoutParams.width

    fun bind(settingsModel: SettingsModel) {
        preferenceItemBinding.item = settingsModel
        // iconRes 為 0 表示沒有 icon，把 icon 的寬度收起來
        if (settingsModel.iconRes != 0) {
            preferenceItemBinding.iconView.setImageResource(settingsModel.iconRes)
            // A recycled row may have had its width set to 0 by an earlier model without an icon,
            // so the width is restored on every bind.
            preferenceItemBinding.iconView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = iconWidth
            }
        } else {
            preferenceItemBinding.iconView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                width = 0
            }
        }
        // A new listener is set on every bind, so a recycled row never keeps the previous model's
        // click target.
        preferenceItemBinding.root.setOnClickListener(ModelClickListener(settingsModel))
    }
}
