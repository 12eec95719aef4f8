/*
 * When a piece has loaded, this pushes it into the activity's binding so the page displays it.
 */
package app.discovery.ui

import com.velrebex.client.discovery.ui.PieceViewActivity
import com.velrebex.client.model.InfoPiece

class PieceLoadedHandler(private val activity: PieceViewActivity) : (InfoPiece) -> Unit {

    override fun invoke(piece: InfoPiece) {
        PieceViewActivity.getBindingOf(activity).setInfoPiece(piece)
    }

}
