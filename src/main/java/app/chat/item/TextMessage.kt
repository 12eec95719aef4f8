/*
 * Message item whose payload is plain text, alongside the shared sender and attachment fields.
 */
package app.chat.item

import android.net.Uri
import java.util.Date

class TextMessage(
    date: Date,
    isMine: Boolean,
    senderName: String,
    attachmentUri: Uri?,
    var text: String
): MessageItem(date, isMine, senderName, attachmentUri)
