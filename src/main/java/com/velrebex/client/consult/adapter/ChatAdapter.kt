/*
 * Renders a conversation in a RecyclerView and picks a layout for each ChatListItem from its class
 * and, for chat bubbles, from whether it is the user's own. getItemViewType returns a ChatItemType
 * ordinal, which onCreateViewHolder turns back into the enum. That method inflates the row, nests
 * the content in its bubble_layout and builds the matching holder. onBindViewHolder gives each
 * holder its item, the shared FileMessageHelper and the position. The adapter is also that
 * helper's ContextProvider, and setList swaps the data through DiffUtil.
 */
package com.velrebex.client.consult.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.file.FileMessageHelper
import app.chat.item.BlankMessage
import app.chat.item.ChatListItem
import app.chat.item.ChatMessageStub
import app.chat.item.DividerMessage
import app.chat.item.EmptyMessage
import app.chat.item.EvaluationItem
import app.chat.item.EvaluationMessage
import app.chat.item.FileMessage
import app.chat.item.ImageMessage
import app.chat.item.SystemMessage
import app.chat.item.TextMessage
import common.util.Logger
import com.cpiz.android.bubbleview.BubbleFrameLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R
import com.velrebex.client.consult.chat.BaseMsgHolder
import com.velrebex.client.consult.chat.EvaluationChatHolder
import com.velrebex.client.consult.chat.EvaluationHolder
import com.velrebex.client.consult.chat.FileChatHolder
import com.velrebex.client.consult.chat.ImageChatHolder
import com.velrebex.client.consult.chat.MessageHolder
import com.velrebex.client.consult.chat.TextChatHolder
import com.velrebex.client.consult.chat.TimeHolder
import com.velrebex.client.consult.chat.VoiceChatHolder
import com.velrebex.client.widget.LineProgressBar

class ChatAdapter(var data: ArrayList<ChatListItem>, private val activity: Activity, private val chatId: String?) :
    RecyclerView.Adapter<BaseMsgHolder<out ChatListItem>>(), FileMessageHelper.ContextProvider<FileChatHolder> {

    /**
     * parent is the outer row layout and child is the content put inside its bubble. child stays 0
     * for the non-chat rows, which inflate only parent. The view type is the ordinal: for example,
     * CHAT_TEXT_RIGHT is 1 and MESSAGE is 10.
     */
    enum class ChatItemType(@LayoutRes val parent: Int, @LayoutRes val child: Int = 0) {
        CHAT_TEXT_LEFT(R.layout.item_chat_left, R.layout.item_chat_text),
        CHAT_TEXT_RIGHT(R.layout.item_chat_right, R.layout.item_chat_text_right),
        CHAT_IMAGE_LEFT(R.layout.item_chat_left, R.layout.item_chat_item),
        CHAT_IMAGE_RIGHT(R.layout.item_chat_right, R.layout.item_chat_item),
        CHAT_FILE_LEFT(R.layout.item_chat_left, R.layout.item_chat_file),
        CHAT_FILE_RIGHT(R.layout.item_chat_right, R.layout.item_chat_file),
        CHAT_EVALUATION_LEFT(R.layout.item_chat_left, R.layout.item_chat_evaluation),
        CHAT_EVALUATION_RIGHT(R.layout.item_chat_right, R.layout.item_chat_evaluation),
        CHAT_VOICE_LEFT(R.layout.item_chat_left, R.layout.item_chat_voice),
        CHAT_VOICE_RIGHT(R.layout.item_chat_right, R.layout.item_chat_voice_right),
        // non-chat
        MESSAGE(R.layout.item_message),
        TIME(R.layout.item_time),
        NO_MORE(R.layout.view_no_more),
        HISTORY(R.layout.item_history),
        EVALUATION(R.layout.item_app_evaluation),
    }

    private var recyclerView: RecyclerView? = null
    /**
     * One helper serves every row and receives this adapter as its ContextProvider.
     */
    private val fileHelper = FileMessageHelper(this)

    /**
     * CompositeDisposable.clear() disposes the current transfers but, unlike dispose(), lets the
     * helper add new ones later.
     */
    fun cancelTransfers() {
        fileHelper.compositeDisposable.clear()
    }


    override fun getItemCount(): Int = data.size

    /**
     * Bubble types split on isMine, with own messages on the right-hand layouts and others on the
     * left. Any other item class throws, so a new ChatListItem subtype needs a case here and a
     * holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item: ChatListItem = data[position]
        val itemType: ChatItemType = when (item) {
            is TextMessage -> if (item.isMine) ChatItemType.CHAT_TEXT_RIGHT else ChatItemType.CHAT_TEXT_LEFT
            is ImageMessage -> if (item.isMine) ChatItemType.CHAT_IMAGE_RIGHT else ChatItemType.CHAT_IMAGE_LEFT
            is FileMessage -> if (item.isMine) ChatItemType.CHAT_FILE_RIGHT else ChatItemType.CHAT_FILE_LEFT
            is EvaluationItem -> if (item.isMine) ChatItemType.CHAT_EVALUATION_RIGHT else ChatItemType.CHAT_EVALUATION_LEFT
            is ChatMessageStub -> if (item.isMine) ChatItemType.CHAT_VOICE_RIGHT else ChatItemType.CHAT_VOICE_LEFT
            is DividerMessage -> ChatItemType.TIME
            is SystemMessage -> ChatItemType.MESSAGE
            is EmptyMessage -> ChatItemType.NO_MORE
            is BlankMessage -> ChatItemType.HISTORY
            is EvaluationMessage -> ChatItemType.EVALUATION
            else -> throw IllegalStateException("Unknown type: $item")
        };
        return itemType.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept so getRecyclerView can hand the file helper the attached list; it is null after
        // detaching.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMsgHolder<out ChatListItem> {
        // This reverses getItemViewType. For example, 2 gives CHAT_IMAGE_LEFT, which uses
        // item_chat_left as the row and item_chat_item as the bubble content.
        val itemType = ChatItemType.values()[viewType]
        // This name shadows the method parameter, so from here on parent means the inflated row,
        // not the RecyclerView.
        val parent = Logger.inflate(parent, itemType.parent)
        return when (itemType) {
            ChatItemType.CHAT_TEXT_LEFT, ChatItemType.CHAT_TEXT_RIGHT -> {
                // The child is inflated against the row and then added to the row's bubble_layout,
                // which both bubble parent layouts must contain.
                val child: TextView = Logger.inflate(parent as ViewGroup, itemType.child) as TextView
                parent.findViewById<BubbleFrameLayout>(R.id.bubble_layout).addView(child)
                TextChatHolder(parent, child)
            }
            ChatItemType.CHAT_IMAGE_LEFT, ChatItemType.CHAT_IMAGE_RIGHT -> {
                val child: SimpleDraweeView = Logger.inflate(parent as ViewGroup, itemType.child) as SimpleDraweeView
                parent.findViewById<BubbleFrameLayout>(R.id.bubble_layout).addView(child)
                ImageChatHolder(parent, child)
            }
            ChatItemType.CHAT_FILE_LEFT, ChatItemType.CHAT_FILE_RIGHT -> {
                val child: ViewGroup = Logger.inflate(parent as ViewGroup, itemType.child) as ViewGroup
                val bubble = parent.findViewById<BubbleFrameLayout>(R.id.bubble_layout)
                bubble.addView(child)
                // Only file and evaluation bubbles are filled with the bubble colour; text, image
                // and voice bubbles keep the fill their layout gives them.
                bubble.fillColor = Logger.getColor(child.context, R.color.bubble)
                FileChatHolder(parent, child)
            }
            ChatItemType.CHAT_EVALUATION_LEFT, ChatItemType.CHAT_EVALUATION_RIGHT -> {
                val child: ViewGroup = Logger.inflate(parent as ViewGroup, itemType.child) as ViewGroup
                val bubble = parent.findViewById<BubbleFrameLayout>(R.id.bubble_layout)
                bubble.addView(child)
                bubble.fillColor = Logger.getColor(child.context, R.color.bubble)
                EvaluationChatHolder(parent, child)
            }
            ChatItemType.CHAT_VOICE_LEFT, ChatItemType.CHAT_VOICE_RIGHT -> {
                val child: LinearLayout = Logger.inflate(parent as ViewGroup, itemType.child) as LinearLayout
                parent.findViewById<BubbleFrameLayout>(R.id.bubble_layout).addView(child)
                VoiceChatHolder(parent, child)
            }
            ChatItemType.MESSAGE -> MessageHolder(parent)
            ChatItemType.TIME -> TimeHolder(parent)
            ChatItemType.EVALUATION -> EvaluationHolder(parent)
            else -> BaseMsgHolder<ChatListItem>(parent)
        }
    }

    override fun onBindViewHolder(holder: BaseMsgHolder<out ChatListItem>, position: Int) {
        // The unchecked cast holds because each holder was created for the type that
        // getItemViewType derived from this same item's class.
        @Suppress("UNCHECKED_CAST")
        (holder as BaseMsgHolder<ChatListItem>).bind(data[position], fileHelper, position)
    }

    override fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    override fun getActivity(): Activity {
        return activity
    }

    override fun getConversationId(): String? {
        return this.chatId
    }

    /**
     * This and the next two overrides expose a FileChatHolder's progress bar, status text and size
     * text through ContextProvider.
     */
    override fun getProgressBar(viewHolder: FileChatHolder): LineProgressBar {
        return viewHolder.progressBar;
    }

    override fun getStatusText(viewHolder: FileChatHolder): TextView {
        return viewHolder.statusText
    }

    override fun getSizeText(viewHolder: FileChatHolder): TextView {
        return viewHolder.fileSizeText
    }

    /**
     * data is replaced with a copy, so later edits to the caller's list do not change what the
     * adapter shows.
     */
    fun setList(newList: List<ChatListItem>) {
        val oldList = data
        data = ArrayList(newList)
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            // Both callbacks use equals, so an unequal pair is treated as different items and
            // never as one changed item. An edited message therefore shows up as a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldList[oldItemPosition] == newList[newItemPosition]
            }

        })
        // Dispatched after data already holds the new list, so the notified positions match what
        // getItemCount and onBindViewHolder read.
        diffResult.dispatchUpdatesTo(this)
    }


}
