/*
 * After each edit of the search box, stores the trimmed text as the view model's filter, e.g. "
 * Li " becomes "Li"; null text leaves the filter unchanged. The other callbacks are empty.
 */
package app.consult.ui

import android.text.Editable
import android.text.TextWatcher
import com.velrebex.client.consult.ui.InviteLawyerActivity

class InviteSearchTextWatcher(private val activity: InviteLawyerActivity): TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            activity.mViewModel.filter = it.trim().toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
