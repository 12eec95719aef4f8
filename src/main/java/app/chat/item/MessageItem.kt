/*
 * Base for chat message items; create turns a raw body into the matching subtype.
 */
package app.chat.item

import android.net.Uri
import java.util.Date

abstract class MessageItem(date: Date, var isMine: Boolean, var senderName: String, var attachmentUri: Uri?): ChatListItem(date, "") {

    companion object {

        fun create(date: Date, isMine: Boolean, senderName: String, attachmentUri: Uri?, messageBody: String): MessageItem {
            // Order matters: an image body wins, then a rating found for the parsed file, then the
            // file itself, and otherwise plain text.
            val chatImageMessage = ChatImage.parse(messageBody)
            if(chatImageMessage != null){
                return ImageMessage(date, isMine, senderName, attachmentUri, chatImageMessage)
            }

            val file = ChatFile.fromText(messageBody)
            // file may be null here, and findRatingBySrc receives it as is.
            val evaluation = EvaluationRating.findRatingBySrc(file)
            return when {
                evaluation != null -> EvaluationItem(date, isMine, senderName, attachmentUri, evaluation)
                file != null -> FileMessage(date, isMine, senderName, attachmentUri, file)
                else -> TextMessage(date, isMine, senderName, attachmentUri, messageBody)
            }
        }

    }

}
