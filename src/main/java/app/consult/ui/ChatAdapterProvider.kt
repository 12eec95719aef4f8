/*
 * Creates a ChatAdapter over an empty list, passing the activity and the current client id as
 * text, or null.
 */
package app.consult.ui

import com.velrebex.client.consult.adapter.ChatAdapter
import com.velrebex.client.consult.ui.ChatActivity

class ChatAdapterProvider(val activity: ChatActivity) : () -> ChatAdapter {
    override fun invoke(): ChatAdapter {
        return ChatAdapter(arrayListOf(), activity, ChatActivity.currentClientId?.toString())
    }

}
