/*
 * Describes one toolbox entry: icon and title resources, visibility, an empty flag and the
 * ChatActivity action it runs.
 */
package app.consult.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.velrebex.client.consult.ui.ChatActivity

// 工具箱条目

data class ToolBoxItem(
    @DrawableRes val drawableRes: Int = 0,
    @StringRes val titleRes: Int = 0,
    val shouldShow: Boolean = true,
    val empty: Boolean = false,
    val action: (ChatActivity) -> Unit = ChatActivityNoOpAction
) {
    companion object {
        /**
         * A visible placeholder marked empty, with zero resources and the no-op action.
         */
        val DEFAULT: ToolBoxItem = ToolBoxItem(0, 0, true, true, ChatActivityNoOpAction)
    }
}
