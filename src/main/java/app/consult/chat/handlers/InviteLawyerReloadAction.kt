package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel
import com.velrebex.client.model.OnlineLawyer

internal class InviteLawyerReloadAction(private val model: InviteLawyerViewModel) :
    (List<OnlineLawyer>) -> Unit {
    override fun invoke(list: List<OnlineLawyer>) {
        // The list is unused; the filter is applied to filteredLawyers.
        model.applyFilter()
    }
}
