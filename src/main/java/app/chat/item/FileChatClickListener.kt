/*
 * Click listener that hands the captured file message and its holder to the helper's downloadFile
 * on each click.
 */
package app.chat.item

import android.view.View
import app.chat.file.FileMessageHelper
import com.velrebex.client.consult.chat.FileChatHolder

class FileChatClickListener(
    private val holder: FileChatHolder,
    private val presenter: FileMessageHelper<FileChatHolder>,
    private val file: FileMessage
): View.OnClickListener {

    override fun onClick(v: View) {
        presenter.downloadFile(file, holder)
    }
}
