/*
 * Matches only evaluation messages that are already marked rated, and returns false for every
 * other list item type.
 */
package app.consult.chat.handlers

import app.chat.item.ChatListItem
import app.chat.item.EvaluationMessage

object RatedEvaluationFilter : (ChatListItem) -> Boolean {
    override fun invoke(it: ChatListItem) : Boolean{
        return it is EvaluationMessage && it.rated
    }
}
