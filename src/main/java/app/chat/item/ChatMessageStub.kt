/*
 * Message item built from defaults, with an extra mutable index starting at zero.
 */
package app.chat.item

import java.util.Date

class ChatMessageStub protected constructor() : MessageItem(Date(), false, "", null) {
    var index = 0
}
