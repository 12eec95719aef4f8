/*
 * Immutable holder of one ChatMessage, usable as an event type with RxBus.
 */
package app.event

import com.velrebex.client.model.ChatMessage

class ChatMessageEvent(val chatMessage: ChatMessage)
