package app.chat.item

import io.reactivex.functions.BiConsumer

class SourceSetter(val chatFile: ChatFile): BiConsumer<String, Throwable> {

    override fun accept(t1: String, t2:Throwable?) {
        // Stores the emitted string as the summary. The error argument is unused.
        ChatFile.setSummaryFor(chatFile, t1)
    }

}
