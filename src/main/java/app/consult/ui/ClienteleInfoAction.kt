/*
 * Callback that hands a received ClienteleInfo to the fragment, which displays it via
 * showClientInfo.
 */
package app.consult.ui

import com.velrebex.client.consult.ui.ClienteleInfoFragment
import com.velrebex.client.model.ClienteleInfo

class ClienteleInfoAction(private val fragment: ClienteleInfoFragment)
    : (ClienteleInfo) -> Unit {
    override fun invoke(clienteleInfo: ClienteleInfo) {
        fragment.showClientInfo(clienteleInfo)
    }

}
