/*
 * Turns a chosen rating into a call on the holder, passing along the evaluation message it was
 * built for.
 */
package app.chat.item

import com.velrebex.client.consult.chat.EvaluationHolder

class EvaluationCallback(
    private val holder: EvaluationHolder,
    private val item: EvaluationMessage
): (EvaluationRating) -> Unit {
    override fun invoke(rating: EvaluationRating) {
        holder.select(item, rating)
    }
}
