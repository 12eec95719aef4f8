/*
 * Keeps the consult fragment's toolbar state spinner in step with an online flag by selecting the
 * position that stateCodeFor returns for it.
 */
package app.consult.ui

import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.Observer
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultFragment

class ConsultStateObserver(val fragment: ConsultFragment) : Observer<Boolean> {
    override fun onChanged(online: Boolean?) {
        fragment.requireView().findViewById<AppCompatSpinner>(R.id.toolbarConsultState)
            .setSelection(ConsultFragment.stateCodeFor(online!!))
    }
}
