/*
 * Any edit in a watched field flags the summary screen as changed and sets menu button state 2 to
 * false; ResetSummaryRunnable clears the flag again.
 */
package app.consult.ui

import android.text.Editable
import android.text.TextWatcher
import com.velrebex.client.consult.ui.ConsultSummaryActivity

class SummaryTextWatcher(private val activity: ConsultSummaryActivity, hints: Array<String>) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.setMenuButtonState(2, false)
        activity.hasChanges = true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
