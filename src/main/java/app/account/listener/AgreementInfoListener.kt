/*
 * Each time it is invoked with an InfoPiece, hands that piece to the AgreementActivity binding
 * through setInfoPiece.
 */
package app.account.listener

import com.velrebex.client.account.ui.AgreementActivity
import com.velrebex.client.model.InfoPiece

class AgreementInfoListener(private val activity: AgreementActivity) : (InfoPiece) -> Unit {
    override fun invoke(piece: InfoPiece) {
        AgreementActivity.getBinding(activity).setInfoPiece(piece)
    }
}
