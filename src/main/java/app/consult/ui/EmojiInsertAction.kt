/*
 * Inserts the chosen emoji name wrapped in colons, e.g. smile as :smile:, at the input's selection
 * start.
 */
package app.consult.ui

import com.velrebex.client.consult.ui.ChatActivity

class EmojiInsertAction(private val activity: ChatActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.emojiHelper.editText.editableText.insert(activity.emojiHelper.editText.selectionStart, ":$text:")
    }

}
