/*
 * Click listener that starts a download of the captured file message through the adapter's file
 * helper, passing along the file row holder.
 */
package app.consult.adapter

import android.view.View
import app.chat.item.FileMessage
import com.velrebex.client.consult.adapter.InteractAdapter

class InteractClickListener(
    private val adapter: InteractAdapter,
    private val item: FileMessage,
    private val holder: InteractAdapter.FileViewHolder
):  View.OnClickListener {

    override fun onClick(v: View) {
        adapter.fileHelper.downloadFile(item, holder)
    }
}
