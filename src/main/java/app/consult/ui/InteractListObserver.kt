/*
 * Replaces the fragment adapter's contents with each emitted list, cast unchecked to a list of
 * InteractionRecord.
 */
package app.consult.ui

import androidx.lifecycle.Observer
import app.consult.model.InteractionRecord
import com.velrebex.client.consult.ui.InteractionFragment

class InteractListObserver<T>(private val fragment: InteractionFragment) : Observer<T> {
    override fun onChanged(list: T) {
        fragment.mAdapter.setList(list as List<InteractionRecord>)
    }
}
