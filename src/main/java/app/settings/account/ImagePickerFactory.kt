/*
 * Creates a new ImagePicker for the given PersonalActivity on every call.
 */
package app.settings.account

import app.imagepicker.ImagePicker
import com.velrebex.client.settings.ui.PersonalActivity

internal class ImagePickerFactory(
    private val activity: PersonalActivity
) : () -> ImagePicker {

    override fun invoke(): ImagePicker = ImagePicker(activity)
}
