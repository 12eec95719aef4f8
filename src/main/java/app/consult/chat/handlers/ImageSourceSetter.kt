/*
 * Writes the received string into the wrapped image's src and returns that same image instance.
 */
package app.consult.chat.handlers

import app.chat.item.ChatImage
import io.reactivex.functions.Function

class ImageSourceSetter(private val image: ChatImage) : Function<String, ChatImage> {
    override fun apply(t: String): ChatImage {
        image.src = t
        return image
    }
}
