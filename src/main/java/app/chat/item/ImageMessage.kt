/*
 * Message item whose payload is a ChatImage, which is bound later under a width cap.
 */
package app.chat.item

import android.net.Uri
import java.util.Date

class ImageMessage(
    date: Date,
    isMine: Boolean,
    senderName: String,
    attachmentUri: Uri?,
    var image: ChatImage
): MessageItem(date, isMine, senderName, attachmentUri)
