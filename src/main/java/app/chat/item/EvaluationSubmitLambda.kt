package app.chat.item

import com.velrebex.client.consult.chat.EvaluationHolder

/**
 * Forwards the chosen rating and its message to the holder's select.
 */
class EvaluationSubmitLambda(private val holder: EvaluationHolder, private val item: EvaluationMessage) : (EvaluationRating)->Unit {
    override fun invoke(rating: EvaluationRating) {
        holder.select(item, rating)
    }
}
