package app.consult.chat.handlers

import app.chat.item.ChatMessage2
import app.chat.item.EvaluationMessage

object IsFlaggedItemFilter : (ChatMessage2) -> Boolean {
    override fun invoke(it: ChatMessage2) : Boolean{
        // Matches only evaluation messages that are already rated; every other type fails.
        return it is EvaluationMessage && it.rated
    }
}
