package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel
import com.velrebex.client.model.OnlineLawyer
import io.reactivex.functions.Consumer

internal class LawyerStatusUpdater(
    private val model: InviteLawyerViewModel,
    private val joinedLawyerId: Int?
) : Consumer<List<OnlineLawyer>> {
    override fun accept(list: List<OnlineLawyer>) {
        // Rebuilt from scratch on every result.
        model.lawyers.clear()
        for (item in list) {
            item.isWait = model.waitingLawyerId == item.id
            item.isJoin = joinedLawyerId != null && joinedLawyerId == item.id
            // A waitingLawyerId of 0 means nobody is waiting. With waitingLawyerId 5 and no joined
            // lawyer, lawyer 5 is waiting and every row is disabled.
            item.enable = joinedLawyerId == null && model.waitingLawyerId == 0 &&
                    !item.isWait && !item.isJoin
            model.lawyers.add(item)
        }
    }
}
