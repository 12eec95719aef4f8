/*
 * Base type holding the mutable date and tag that chat list entries share.
 */
package app.chat.item

import java.util.Date

abstract class ChatListItem(
    var date: Date,
    var tag: String
)
