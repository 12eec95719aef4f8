/*
 * Chat list entry recording whether a rating was given and which level, if any.
 */
package app.chat.item

import java.util.Date

class EvaluationMessage(
    date: Date,
    var rated: Boolean,
    var evaluation: EvaluationRating?
): ChatListItem(date, "")
