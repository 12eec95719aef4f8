/*
 * Sorts a chat list's content in natural order, stores the sorted copy back, and returns the same
 * list object.
 */
package app.consult.chat.handlers

import io.reactivex.functions.Function

object ChatListSorter : Function<com.velrebex.client.model.ChatList, com.velrebex.client.model.ChatList> {
    override fun apply(chatList: com.velrebex.client.model.ChatList): com.velrebex.client.model.ChatList {
        chatList.contentList = chatList.contentList.sorted()
        return chatList
    }
}
