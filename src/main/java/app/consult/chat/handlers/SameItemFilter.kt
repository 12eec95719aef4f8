/*
 * Matches file messages by file name alone, so distinct files that share a name both match.
 */
package app.consult.chat.handlers

import app.chat.item.ChatFile
import app.chat.item.ChatListItem
import app.chat.item.FileMessage

class SameItemFilter(private val chatFile: ChatFile) : (ChatListItem) -> Boolean {
    override fun invoke(it: ChatListItem): Boolean {
        return it is FileMessage && it.file.fileName == chatFile.fileName
    }
}
