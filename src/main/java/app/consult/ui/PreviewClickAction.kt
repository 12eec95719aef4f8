package app.consult.ui

import android.content.Context
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.model.ConsultPreview

/**
 * Click handler for a consult preview row, given the row index and its preview.
 */
internal class PreviewClickAction(private val fragment: ConsultFragment) :
    (Int, ConsultPreview) -> Unit {
    override fun invoke(index: Int, preview: ConsultPreview) {
        // Unread is cleared even if the chat cannot be opened below.
        fragment.mViewModel.clearUnread(index)
        // Context is null once the fragment is detached; then no chat opens.
        fragment.context?.let { fragment.openChat(preview, it) }
    }
}
