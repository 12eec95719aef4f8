/*
 * Forwards a tool-box cell click to its item's action, passing the tool box's ChatActivity.
 */
package app.chat.file

import android.view.View
import app.consult.model.ToolBoxItem

class ToolBoxItemClickListener(private val item: ToolBoxItem, private val toolBox: ChatToolBox) : View.OnClickListener {
    override fun onClick(view: View?) {
        item.action(toolBox.activity)
    }
}
