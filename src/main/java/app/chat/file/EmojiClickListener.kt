/*
 * Forwards a click on an emoji view to the adapter's onInput callback with that emoji's name.
 */
package app.chat.file

import android.view.View
import com.velrebex.client.consult.helper.EmojiAdapter

class EmojiClickListener(private val emojiName: String, private val adapter: EmojiAdapter, holder: EmojiAdapter.EmojiViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onInput.invoke(emojiName)
    }
}
