/*
 * Chat list entry that keeps its message text in the tag, stamped with the current time.
 */
package app.chat.item

import java.util.Date

class SystemMessage(
    message: String
): ChatListItem(Date(), message)
