package app.consult.chat.handlers

import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel

internal class InviteLawyerErrorAction(private val model: InviteLawyerViewModel) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Errors go to observers of errorLiveData.
        model.errorLiveData.value = it
    }
}
