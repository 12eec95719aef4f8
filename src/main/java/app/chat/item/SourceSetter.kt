package app.chat.item

import io.reactivex.functions.Consumer

class SourceSetter(val chatFile: ChatFile): Consumer<String> {

    override fun accept(t1: String) {
        // Stores the emitted string as the summary (the file's size text).
        ChatFile.setSummaryFor(chatFile, t1)
    }

}
