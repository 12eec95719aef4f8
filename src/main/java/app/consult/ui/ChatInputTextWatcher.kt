/*
 * After each edit of the watched text, passes the new content, possibly null, to the activity's
 * updateInputButtons; the before and during callbacks are empty.
 */
package app.consult.ui

import android.text.Editable
import android.text.TextWatcher
import com.velrebex.client.consult.ui.ChatActivity

class ChatInputTextWatcher(val activity: ChatActivity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.updateInputButtons(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
