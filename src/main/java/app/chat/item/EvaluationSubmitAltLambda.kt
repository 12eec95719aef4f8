package app.chat.item

import com.velrebex.client.consult.chat.EvaluationHolder

/**
 * Behaves like EvaluationSubmitLambda: it forwards the rating and message to select.
 */
class EvaluationSubmitAltLambda (private val holder: EvaluationHolder, private val item: EvaluationMessage) : (EvaluationRating)->Unit {
    override fun invoke(rating: EvaluationRating) {
        holder.select(item, rating)
    }
}
