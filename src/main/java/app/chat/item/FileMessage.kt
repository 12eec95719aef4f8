/*
 * Message item whose payload is a ChatFile, alongside the shared sender and attachment fields.
 */
package app.chat.item

import android.net.Uri
import java.util.Date

class FileMessage(
    date: Date,
    isMine: Boolean,
    senderName: String,
    attachmentUri: Uri?,
    var file: ChatFile
): MessageItem(date, isMine, senderName, attachmentUri)
