/*
 * Deferred task that binds a message's image into the holder's view, capping its width at the
 * screen width minus 140 dp.
 */
package app.chat.item

import common.util.dpToPx
import common.util.screenWidth
import com.velrebex.client.MyApplication
import com.velrebex.client.consult.chat.ImageChatHolder

class ImageChatRunnable(
    private val holder: ImageChatHolder,
    private val message: ImageMessage
): Runnable {

    override fun run() {
        val context = MyApplication.INSTANCE
        message.image.bind(
            holder.imageView,
            maxWidth = context.screenWidth - context.dpToPx(140f)
        )
    }
}
