package app.consult.chat.handlers

import app.chat.item.ChatFile
import app.chat.item.ChatMessage2
import app.chat.item.FileMessage

class SameItemFilter(private val chatFile: ChatFile) : (ChatMessage2) -> Boolean {
    override fun invoke(it: ChatMessage2): Boolean {
        // Matches file messages by file name only, so all files with that name match.
        return it is FileMessage && it.file.fileName == chatFile.fileName
    }
}
