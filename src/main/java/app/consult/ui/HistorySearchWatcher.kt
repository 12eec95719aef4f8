/*
 * Turns edits in the history search box into the view model's filter, trimmed of surrounding
 * whitespace; only afterTextChanged acts.
 */
package app.consult.ui

import android.text.Editable
import android.text.TextWatcher
import com.velrebex.client.consult.ui.HistoryConsultActivity

class HistorySearchWatcher(private val activity: HistoryConsultActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable leaves the current filter unchanged.
        s?.let {
            activity.mViewModel.filter = it.trim().toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
