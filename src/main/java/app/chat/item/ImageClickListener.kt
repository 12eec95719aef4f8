/*
 * Opens ScaleImageActivity for the bound image, using the local imageUri if set, otherwise the
 * preview URI of src. It uses imageView's context rather than the clicked view.
 */
package app.chat.item

import android.view.View
import app.net.getPreviewUri
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.ui.ScaleImageActivity

class ImageClickListener(val chatImage: ChatImage, val imageView: SimpleDraweeView): View.OnClickListener  {
    override fun onClick(v: View?) {
        imageView.run {
            val uri = chatImage.imageUri?:getPreviewUri(chatImage.src)
            val intent = ScaleImageActivity.createIntent(context, uri)
            context.startActivity(intent)
        }
    }
}
