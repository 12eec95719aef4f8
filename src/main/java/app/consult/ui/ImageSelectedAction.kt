/*
 * When an image is picked, uploads its Uri through the chat view model; the Rect is ignored.
 */
package app.consult.ui

import android.graphics.Rect
import android.net.Uri
import com.velrebex.client.consult.ui.ChatActivity

class ImageSelectedAction(private val activity: ChatActivity) : (Uri, Rect) -> Unit {
    override fun invoke(uri: Uri, rect: Rect) {
        activity.mViewModel.uploadImage(uri)
    }
}
