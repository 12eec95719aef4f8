/*
 * Keeps the chat list as messages interleaved with time dividers, plus a header or an empty
 * placeholder, and publishes it through itemsLiveData. addItem appends one item, and updateItems
 * puts a batch ahead of the current contents. Both place dividers through insertTimeItem. Only
 * updateItems posts, so after addItem the caller must call postItems.
 */
package app.chat.item

import androidx.lifecycle.MutableLiveData
import kotlin.math.abs

class ChatListViewModel {
    var hasHeader = false
    var hasEmptyPlaceholder = false
    var items = ArrayList<ChatListItem>()
    val itemsLiveData = MutableLiveData<List<ChatListItem>>()

    fun addItem(item: ChatListItem) {
        if (item is MessageItem) {
            val lastMessage = items.lastOrNull()
            // Drops a text message that matches the last one in side and text and is less than 200
            // ms apart from it.
            val filtered = if (lastMessage is TextMessage && item is TextMessage) {
                item.isMine != lastMessage.isMine ||
                        item.text != lastMessage.text ||
                        abs(item.date.time - lastMessage.date.time) >= 200
            } else {
                true
            }
            if (filtered) {
                items.add(item)
                insertTimeItem(items.lastIndex)
            }
        } else {
            items.add(item)
        }
    }

    fun updateItems(displayItems: List<MessageItem>) {

        if (displayItems.isEmpty()) {
            if (!hasEmptyPlaceholder) {
                hasEmptyPlaceholder = true
                items.add(0, EmptyMessage())
            }
        } else {
            if (!hasHeader) {
                hasHeader = true
                items.add(0, BlankMessage())
            }

            val allItems = ArrayList(items)
            items.clear()

            // The earlier contents, including any header just added, follow the batch, so the
            // batch's dividers are checked only against the batch.
            for (message in when (displayItems.size > 1) {
                true -> displayItems.reversed()
                false -> displayItems
            }) {
                items.add(message)
                insertTimeItem(items.lastIndex)
            }

            items.addAll(allItems)
        }

        postItems()

    }

    fun postItems() {
        // Posts the same list instance, not a copy.
        itemsLiveData.value = items
    }

    fun insertTimeItem(index: Int): Boolean {
        fun isNullOrOverdueTimeItem(timeItem: DividerMessage?): Boolean {
            // A gap over 180000 ms needs a new divider. A divider at 12:00:00 and a message at
            // 12:03:01 differ by 181000 ms, so a divider is inserted before the message, which
            // shifts the message to index+1.
            return timeItem == null || items[index].date.time - timeItem.date.time > 3 * 60 * 1000
        }

        val timeItem = when (index) {
            0 -> null
            else -> (index downTo 0).asSequence().map { items[it] }
                .find { it is DividerMessage } as DividerMessage?
        }

        if (isNullOrOverdueTimeItem(timeItem)) {
            items.add(index, DividerMessage(items[index].date))
            return true
        }

        return false
    }


}
