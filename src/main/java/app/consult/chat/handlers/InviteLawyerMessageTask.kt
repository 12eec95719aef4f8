package app.consult.chat.handlers

import com.velrebex.client.model.ChatMessageType
import io.reactivex.functions.Action

internal class InviteLawyerMessageTask(private val lawyerId: Int) : Action {
    override fun run() {
        // The lawyer id is sent as its decimal string.
        ChatMessageType.system_inviteLawyer.postSystemMessage(lawyerId.toString())
    }
}
