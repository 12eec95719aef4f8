package app.consult.ui

import android.view.View
import android.widget.AdapterView
import com.velrebex.client.consult.ui.ConsultFragment

internal class ConsultItemSelectListener(private val fragment: ConsultFragment) :
    AdapterView.OnItemSelectedListener {
    /**
     * The spinner position maps straight to the online state via isFirstState.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.mViewModel.updateStatus(ConsultFragment.ConsultMode.isFirstState(position))
    }

    /**
     * Nothing selected keeps the current mode unchanged.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
