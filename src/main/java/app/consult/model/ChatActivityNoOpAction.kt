/*
 * Shared do-nothing ChatActivity action; ToolBoxItem uses it as its default action.
 */
package app.consult.model

import com.velrebex.client.consult.ui.ChatActivity

// NoOp 行为，什么都不做
object ChatActivityNoOpAction : (ChatActivity) -> Unit {
    override fun invoke(activity: ChatActivity) {
    }
}
