/*
 * Parses the first event argument, a JSON object, into a ChatMessage and posts it to RxBus as a
 * ChatMessageEvent.
 */
package app.net

import app.event.ChatMessageEvent
import app.event.RxBus
import app.network.GsonHolder
import common.util.logDebug
import com.velrebex.client.model.ChatMessage
import org.json.JSONObject

class ConsultHandler : Function1<Array<Any?>, Unit> {

    override fun invoke(events: Array<Any?>) {
        // Throws ClassCastException unless events[0] is a JSONObject.
        GsonHolder.gson.fromJson((events[0] as JSONObject).toString(), ChatMessage::class.java)
                .also {
                    logDebug("consult: $it")

                    RxBus.post(ChatMessageEvent(it))
                }
    }
}
