/*
 * Supplies the InteractViewModel scoped to the interaction fragment rather than its activity, so
 * each fragment keeps its own instance.
 */
package app.consult.ui

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.consult.ui.InteractionFragment
import com.velrebex.client.consult.viewmodel.InteractViewModel

class InteractViewModelProvider(private val fragment: InteractionFragment) : () -> InteractViewModel {
    override fun invoke(): InteractViewModel {
        return ViewModelProviders.of(fragment).get(InteractViewModel::class.java)
    }

}
