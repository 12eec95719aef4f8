/*
 * Opens the consult summary for the fragment's client info, for a result under request code 233;
 * does nothing when clientInfo is null or the fragment has no context.
 */
package app.consult.ui

import android.view.View
import com.velrebex.client.consult.ui.ClienteleInfoFragment
import com.velrebex.client.consult.ui.ConsultSummaryActivity

class ClienteleInfoClickListener(private val fragment: ClienteleInfoFragment)
    : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.clientInfo?.let {
            fragment.context?.let { context ->
                fragment.startActivityForResult(
                        ConsultSummaryActivity.createIntent(context, it)
                        , 233)
            }
        }
    }
}
