/*
 * Defines three rating levels, each tying a label string, a normal and a highlighted image, and a
 * source code. bindTo draws a level's icon and routes taps on the icon and the label to the
 * selection callback. toRawText turns a rating into a COM-type ChatFile description, and
 * findRatingBySrc maps such a file back to its level by that source code.
 */
package app.chat.item

import android.content.Context
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R

enum class EvaluationRating(
    @StringRes var nameSource: Int,
    @DrawableRes var image: Int,
    @DrawableRes var imageHighlight: Int,
    var src: String
) {
    GOOD(R.string.evaluation_good, R.drawable.rating_good, R.drawable.rating_good_highlight, "10"),
    NORMAL(R.string.evaluation_normal, R.drawable.rating_normal, R.drawable.rating_normal_highlight, "5"),
    BAD(R.string.evaluation_bad, R.drawable.rating_bad, R.drawable.rating_bad_highlight, "1")
    ;

    fun bindTo(
        target: SimpleDraweeView,
        nameView: TextView,
        selectedRating: EvaluationRating?,
        onSelect: (EvaluationRating) -> Unit
    ) {
        // Only the level equal to the current selection is highlighted, so a null selection leaves
        // all three plain.
        val image = if (selectedRating == this)
                this.imageHighlight
            else
                this.image

        target.setActualImageResource(image)
        // The icon and label listeners differ only in their first argument, 0 for the image and 1
        // for the name.
        target.setOnClickListener(RatingClickListener(0, this, onSelect))
        nameView.setOnClickListener(RatingClickListener(1, this, onSelect))
    }

    fun getText(context: Context): String {
        val kindName = context.getString(nameSource)
        // The level's own name is substituted into the chat_evaluation format string.
        return context.getString(R.string.chat_evaluation, kindName)
    }

    fun toRawText(context: Context): String =
        ChatFile(FileType.COM, getText(context), src).describe()

    companion object {
        // Returns null for a null file, a non-COM file, or a source matching no level, such as
        // "7".
        fun findRatingBySrc(e: ChatFile?): EvaluationRating? {
            if (e == null || e.type != FileType.COM)
                return null

            return values()
                .firstOrNull { it.src == e.source }
        }
    }
}
