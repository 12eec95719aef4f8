/*
 * Renders a three-choice rating row with a submit button. bind redraws the choices and attaches a
 * submit listener, and select records a choice and redraws. refreshButtons derives all of its
 * state from the message: once the message is rated, the choices stop being clickable and submit
 * is disabled, so the row can't change after submission.
 */
package com.velrebex.client.consult.chat

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.chat.file.FileMessageHelper
import app.chat.item.EvaluationCallback
import app.chat.item.EvaluationClickListener
import app.chat.item.EvaluationMessage
import app.chat.item.EvaluationRating
import app.session.InputValidator
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.R

class EvaluationHolder(
    itemView: View
) : BaseMsgHolder<EvaluationMessage>(itemView) {

    val goodImage: SimpleDraweeView = itemView.findViewById(R.id.good)
    val normalImage: SimpleDraweeView = itemView.findViewById(R.id.middle)
    val badImage: SimpleDraweeView = itemView.findViewById(R.id.bad)

    val goodText: TextView = itemView.findViewById(R.id.good_text)
    val normalText: TextView = itemView.findViewById(R.id.middle_text)
    val badText: TextView = itemView.findViewById(R.id.bad_text)

    val submitButton: Button = itemView.findViewById(R.id.submit)

    /**
     * Ignored once the message is rated; otherwise the choice is stored on the message itself, so
     * a recycled holder shows it again when bind calls refreshButtons.
     */
    fun select(message: EvaluationMessage, rating: EvaluationRating) {
        if (message.rated) return
        message.evaluation = rating
        refreshButtons(message)
    }

    fun refreshButtons(message: EvaluationMessage) {
        this.goodImage.isClickable = !message.rated
        this.normalImage.isClickable = !message.rated
        this.badImage.isClickable = !message.rated

        // Submit is enabled only when the message is not yet rated and a choice exists; for
        // example, rated=false with evaluation=null gives false.
        val value = !message.rated && message.evaluation != null

        InputValidator.setButtonEnabled(value, this.submitButton)

        // Each rating draws itself against the current choice and gets a fresh callback bound to
        // this holder and message.
        EvaluationRating.GOOD.bindTo(
            this.goodImage,
            this.goodText,
            message.evaluation,
            EvaluationCallback(this, message)
        )

        EvaluationRating.NORMAL.bindTo(
            this.normalImage,
            this.normalText,
            message.evaluation,
            EvaluationCallback(this, message)
        )

        EvaluationRating.BAD.bindTo(
            this.badImage,
            this.badText,
            message.evaluation,
            EvaluationCallback(this, message)
        )
    }

    override fun bind(item: EvaluationMessage, chatContext: FileMessageHelper<FileChatHolder>, position: Int) {
        refreshButtons(item)
        submitButton.setOnClickListener(EvaluationClickListener(item, chatContext))
    }
}
