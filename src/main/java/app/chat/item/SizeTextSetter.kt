package app.chat.item

import io.reactivex.functions.Consumer

class SizeTextSetter(val chatFile: ChatFile): Consumer<String> {

    override fun accept(sizeText: String) {
        // Stores the emitted string as the summary (the file's size text).
        ChatFile.setSummaryFor(chatFile, sizeText)
    }

}
