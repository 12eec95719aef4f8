/*
 * Creates the InteractAdapter with an empty list, the fragment's clienteleId and an
 * InteractionSubmitAction built on this provider; the fragment must be attached, else activity!!
 * throws.
 */
package app.consult.ui

import androidx.fragment.app.FragmentActivity
import com.velrebex.client.consult.adapter.InteractAdapter
import com.velrebex.client.consult.ui.InteractionFragment

class InteractAdapterProvider(val fragment: InteractionFragment) : () -> InteractAdapter {
    override fun invoke(): InteractAdapter {
        return InteractAdapter(fragment.activity!!, arrayListOf(),
                fragment.clienteleId,
                InteractionSubmitAction(this))
    }

}
