package app.consult.chat.handlers

import app.chat.item.ChatImage
import app.chat.item.ChatMessage2
import app.chat.item.ImageMessage

/**
 * Image messages match by image name, not by object identity.
 */
internal class SameItemPredicate(private val chatImage: ChatImage) : (ChatMessage2) -> Boolean {
    override fun invoke(otherItem: ChatMessage2): Boolean = otherItem is ImageMessage &&
            otherItem.image.name == chatImage.name
}
