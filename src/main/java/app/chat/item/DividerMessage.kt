/*
 * Chat list entry marking a given date, with an empty tag.
 */
package app.chat.item

import java.util.Date

class DividerMessage(
    date: Date
): ChatListItem(date, "")
