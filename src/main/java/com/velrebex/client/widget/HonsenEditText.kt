/*
 * EditText that drops its background and draws its own underline, coloured by focus state.
 */
package com.velrebex.client.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import common.util.Logger
import app.ui.HintFocusListener

class HonsenEditText : AppCompatEditText {

    companion object {
        /**
         * Static accessors that read and write the pendingText property for Java callers.
         */
        @JvmStatic
        fun getPendingText(editText: HonsenEditText): CharSequence? {
            return editText.pendingText
        }

        @JvmStatic
        fun setPendingText(editText: HonsenEditText, value: CharSequence?) {
            editText.pendingText = value
        }
    }

    private val padding: Float
    private val paint: Paint = Paint()
    var pendingText: CharSequence? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs, R.attr.editTextStyle)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Runs after whichever constructor's super call, so all three constructors get the same
     * padding, paint width, focus listener and background.
     */
    init {
        this.padding = Logger.dpToPx(context, 4f).toFloat()
        this.paint.strokeWidth = Logger.dpToPx(context, 2f).toFloat()
        this.onFocusChangeListener = HintFocusListener(this)
        Logger.setBackground(this, null)
        // The top padding is 2.5 times the side and bottom padding.
        this.setPadding(this.padding.toInt(), (this.padding * 2.5).toInt(), this.padding.toInt(), this.padding.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The colour is chosen on each draw from hasFocus, so the line shows colorPrimary only
        // while the field has focus.
        this.paint.color = Logger.getColor(
            context,
            if (hasFocus()) com.velrebex.client.R.color.colorPrimary else com.velrebex.client.R.color.materialGrey
        )
        // Offsetting by scrollX keeps the line under the visible area when the text scrolls
        // sideways; it is inset by padding at both ends.
        canvas.drawLine(
            scrollX + padding,
            height.toFloat(),
            (scrollX + width - padding),
            height.toFloat(),
            this.paint
        )
    }
}
