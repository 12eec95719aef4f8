/*
 * Hides an edit text's hint while it is focused and editable, and restores the hint when focus is
 * lost.
 */
package app.ui

import android.view.View
import com.velrebex.client.widget.HonsenEditText

class HintFocusListener(val editText: HonsenEditText):View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        editText.apply {
            // The first focus change saves the original hint; later calls reuse it because the
            // hint may already be cleared.
            pendingText?:run {
                pendingText = hint
            }

            when(hasFocus and (this.keyListener!=null)) {
                true-> this@HintFocusListener.editText.hint = ""
                else-> this@HintFocusListener.editText.hint = pendingText
            }
        }
    }
}
