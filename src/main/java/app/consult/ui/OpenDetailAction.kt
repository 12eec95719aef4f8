/*
 * Click callback for a history entry that opens the client detail screen with the preview's client
 * id and name; the list position is ignored.
 */
package app.consult.ui

import com.velrebex.client.consult.ui.ClienteleDetailActivity
import com.velrebex.client.consult.ui.HistoryConsultActivity
import com.velrebex.client.model.ConsultPreview

class OpenDetailAction(private val activity: HistoryConsultActivity) :
    (Int, ConsultPreview) -> Unit {
    override fun invoke(position: Int, preview: ConsultPreview) {
        activity.startActivity(
            ClienteleDetailActivity.newIntent(
                activity,
                preview.getClientId(),
                preview.name
            )
        )
    }
}
