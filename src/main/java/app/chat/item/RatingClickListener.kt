package app.chat.item

import android.view.View

/**
 * A tap on a rating's image (index 0) or name (index 1) picks that rating.
 */
class RatingClickListener(
    private val index: Int,
    private val rating: EvaluationRating,
    private val onSelect: (EvaluationRating) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onSelect(rating)
    }
}
