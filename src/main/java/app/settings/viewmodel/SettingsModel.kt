package app.settings.viewmodel

import android.net.Uri

/**
 * View object representing a single settings entry in the list.
 *
 * @property key Key of the entry.
 * @property value Current value of the entry.
 * @property imageUri Optional image URI.
 * @property activate Activation flag (default false).
 * @property iconRes Icon drawable resource id (0 if none).
 * @property tag Extra payload.
 * @property onClick Click callback.
 */
data class SettingsModel(
    var key: String,
    var value: String? = null,
    var imageUri: Uri? = null,
    var activate: Boolean = false,
    var iconRes: Int = 0,
    var tag: Any? = null,
    var onClick: () -> Unit) {
}
