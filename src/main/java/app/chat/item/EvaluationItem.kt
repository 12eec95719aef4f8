/*
 * A message item that carries the EvaluationRating matched for its body.
 */
package app.chat.item

import android.net.Uri
import java.util.Date

class EvaluationItem(date: Date, isMine: Boolean, senderName: String, attachmentUri: Uri?, var evaluation: EvaluationRating) : MessageItem(
    date,
    isMine,
    senderName,
    attachmentUri
)
