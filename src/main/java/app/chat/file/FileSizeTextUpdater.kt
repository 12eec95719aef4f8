/*
 * Writes the looked-up size text to the row's size view, but only if the holder still sits at the
 * adapter position recorded for it.
 */
package app.chat.file

import androidx.recyclerview.widget.RecyclerView

class FileSizeTextUpdater<H : RecyclerView.ViewHolder>(private val fetcher: FileSizeFetcher<H>) : (String) -> Unit {

    override fun invoke(sizeText: String) {
        val holderPosition = fetcher.runnable.helper.holderPositions[fetcher.runnable.holder]
        if (holderPosition != null && holderPosition == fetcher.runnable.holder.adapterPosition)
            fetcher.runnable.helper.contextProvider.getSizeText(fetcher.runnable.holder).text = sizeText;
    }
}
