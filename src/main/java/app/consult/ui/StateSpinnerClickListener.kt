/*
 * Makes a click toggle the toolbar state spinner: if it has focus the focus is cleared, otherwise
 * the spinner is clicked programmatically so it opens. Each branch looks the spinner up again by
 * id.
 */
package app.consult.ui

import android.view.View
import androidx.appcompat.widget.AppCompatSpinner
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultFragment

class StateSpinnerClickListener(private val fragment: ConsultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.requireView().findViewById<AppCompatSpinner>(R.id.toolbarConsultState).hasFocus())
            fragment.requireView().findViewById<AppCompatSpinner>(R.id.toolbarConsultState).clearFocus()
        else
            fragment.requireView().findViewById<AppCompatSpinner>(R.id.toolbarConsultState)
                .performClick()
    }
}
