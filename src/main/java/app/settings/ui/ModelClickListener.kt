package app.settings.ui

import android.view.View
import app.settings.viewmodel.SettingsModel

/**
 * Simple click listener that delegates to the model's [SettingsModel.onClick] callback.
 *
 * @property item The settings item whose callback will be invoked.
 */
class ModelClickListener(val item: SettingsModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The clicked view is ignored; every click runs the item's callback.
        item.onClick()
    }
}
