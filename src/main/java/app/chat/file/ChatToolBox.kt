/*
 * Builds the chat tool grid from a fixed list of items. The list is filtered by each item's
 * visibility flag and padded with placeholder entries up to eight. Each entry is inflated into a
 * cell of the given GridLayout in row-major order. Clicks go through ToolBoxItemClickListener,
 * which passes the owning ChatActivity to the item's action lambda.
 */
package app.chat.file

import androidx.gridlayout.widget.GridLayout
import app.consult.model.ParticipantRole
import app.consult.model.ToolBoxItem
import app.consult.ui.onCaptureWithPermissionCheck
import app.consult.ui.onOpenGalleryWithPermissionCheck
import app.consult.ui.onUploadFileWithPermissionCheck
import app.session.UserSession
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.databinding.ChatToolBoxItemBinding

class ChatToolBox(internal val activity: ChatActivity, private val toolBoxLayout: GridLayout) {

    /**
     * Role checks run once, when the tool box is built, so only support staff get the invite and
     * finish entries; each lambda receives the ChatActivity on click.
     */
    private val toolBoxItems =
        arrayListOf(
            ToolBoxItem(
                R.drawable.ic_invite_lawyer,
                R.string.invite_lawyer,
                UserSession.role == ParticipantRole.SupportStaff
            ) {
                it.inviteLawyer()
            },
            ToolBoxItem(
                R.drawable.ic_finish,
                R.string.finish_chat,
                UserSession.role == ParticipantRole.SupportStaff
            ) {
                it.showConfirmDialog()
            },
            ToolBoxItem(R.drawable.ic_upload_file, R.string.upload_file, true) {
                it.onUploadFileWithPermissionCheck()
            },
            ToolBoxItem(R.drawable.ic_gallery, R.string.gallery, true) {
                it.onOpenGalleryWithPermissionCheck()
            },
            ToolBoxItem(R.drawable.ic_camera, R.string.camera, true) {
                it.onCaptureWithPermissionCheck()
            },
        )

    init {
        val appViewList = buildList {
            val newItems = toolBoxItems.filter { it.shouldShow }.toMutableList()

            // Pads the grid to at least eight cells; for example, three visible items get five
            // ToolBoxItem.DEFAULT entries, while eight or more get none.
            while (newItems.size < 8) {
                newItems.add(ToolBoxItem.DEFAULT)
            }

            for (item in newItems) {
                val view = Logger.inflateBinding<ChatToolBoxItemBinding>(toolBoxLayout, R.layout.chat_tool_box_item)
                view.setItem(item)

                view.root.setOnClickListener(ToolBoxItemClickListener(item, this@ChatToolBox))

                add(view)
            }
        }

        // Places cells row by row; with four columns, index 5 goes to row 1, column 1, and the 1f
        // weights spread the cells evenly.
        appViewList.forEachIndexed { index, view ->
            val params = GridLayout.LayoutParams(
                GridLayout.spec(index / toolBoxLayout.columnCount, 1f),
                GridLayout.spec(index % toolBoxLayout.columnCount, 1f)
            )

            toolBoxLayout.addView(view.root, params)
        }
    }
}
