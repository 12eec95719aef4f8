package app.consult.chat.handlers

import app.chat.item.ChatImage
import app.chat.item.ChatListItem
import app.chat.item.ImageMessage

/**
 * Image messages match by image name, not by object identity.
 */
internal class SameItemPredicate(private val chatImage: ChatImage) : (ChatListItem) -> Boolean {
    override fun invoke(otherItem: ChatListItem): Boolean = otherItem is ImageMessage &&
            otherItem.image.name == chatImage.name
}
