/*
 * Chat list entry stamped with the current time and an empty tag.
 */
package app.chat.item

import java.util.Date

class EmptyMessage: ChatListItem(Date(), "")
