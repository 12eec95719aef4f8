/*
 * Shows download progress. Each emitted percentage marks the row as downloading and sets the bar
 * to a fraction, so 40 becomes 0.4; recycled holders are skipped.
 */
package app.chat.file

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

class ProgressConsumer<H : RecyclerView.ViewHolder>(private val helper: FileMessageHelper<H>, private val holder: H) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val progress = t as Int
        val pos = helper.holderPositions[holder]
        if (pos != null && pos == holder.adapterPosition) {

            helper.updateStatusView(holder, 1)
            helper.contextProvider.getProgressBar(holder).setProgress(progress.toFloat() / 100)
        }
    }
}
