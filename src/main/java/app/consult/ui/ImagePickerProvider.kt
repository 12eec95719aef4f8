/*
 * Creates a new ImagePicker bound to the chat activity on each call.
 */
package app.consult.ui

import app.imagepicker.ImagePicker
import com.velrebex.client.consult.ui.ChatActivity

class ImagePickerProvider(val activity: ChatActivity): () -> ImagePicker {
    override fun invoke(): ImagePicker {
        return ImagePicker(activity)
    }

}
