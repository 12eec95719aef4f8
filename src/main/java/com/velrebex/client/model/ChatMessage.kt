/*
 * Holds one chat event, with JSON content, sender and remark, and turns it into the chat layer's
 * ChatContent and then into a UI MessageItem. getClientId looks for a clientId in the remark first
 * and then in the content. isAboutThisSession matches that id, the remark text and the sender
 * against the given session ids. When the current role is Client, it accepts every message.
 * toChatContent takes the sender fields from the current user for self-posted messages, and from
 * from and remark otherwise.
 */
package com.velrebex.client.model

import app.session.CachedUserLoader
import app.session.UserSession
import app.chat.item.MessageItem
import app.consult.model.ParticipantRole
import common.util.Logger
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import java.util.Date

data class ChatMessage(var type: ChatMessageType,
                   /**
                    * 消息内容
                    */
                   var content: JsonElement = JsonPrimitive(""),
                   /**
                    * 来源用户
                    */
                   var from: JsonPrimitive = JsonPrimitive("system"),
                   /**
                    * 名字
                    */
                   var name: String = "system",
                   /**
                    * 额外数据
                    */
                   var remark: JsonElement = JsonNull.INSTANCE,
                   /**
                    * 时间
                    */
                   var time: Date = Date()
) {

    /**
     * 消息转化成ui显示
     */
    fun decodeAsChatItem(): MessageItem {
        // Goes through toChatContent, so any exception thrown there reaches the caller uncaught.
        return toChatContent().decodeAsChatItem()
    }

    fun getClientId(): String? {
        return try {
            // Any failure falls through to the content lookup: a remark that is not an object, a
            // missing key (null, then NPE) or a non-string value.
            remark.asJsonObject["clientId"].asString!!
        } catch (e: Exception) {
            try {
                // Returns null when neither the remark nor the content holds a usable clientId.
                content.asJsonObject["clientId"].asString
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 判断消息是否关于当前的session
     */
    fun isAboutThisSession(clientId: String?, sessionId: String?, identity: String?): Boolean {
        // 我是客户,时刻接受消息
        if (UserSession.role === ParticipantRole.Client) {
            return true
        }

        var fit = false
        if (clientId != null && (this.getClientId() == clientId || from.asString == clientId || remark.toString() == clientId)) {
            fit = true
        }
        if (sessionId != null) {
            // Once fit is true, each later check keeps it true, so the result is an OR over the
            // match tests of every non-null id.
            fit = if (fit || (remark.toString() == sessionId || sessionId == from.asString)) {
                true
            } else {
                false
            }
        }
        if (identity != null) {
            fit = if (fit || (remark.toString() == identity || identity == from.asString)) {
                true
            } else {
                false
            }
        }

        Logger.e("$clientId $sessionId $identity $fit")

        return fit
    }

    /**
     * 格式化成chat层的content
     */
    fun toChatContent(): ChatContent {
        // Self posts use the current user, or CachedUserLoader when there is none, and the time is
        // cut from milliseconds to seconds, e.g. 1500 becomes 1.
        return if (type === ChatMessageType.system_self_post) {
            ChatContent(content.asString,
                    (UserSession.currentUser ?: CachedUserLoader()).id.toInt(),
                    UserSession.role,
                    (UserSession.currentUser ?: CachedUserLoader()).name ?: "",
                    time.time / 1000)

        } else {
            // Other types need a numeric from and a remark object with a string "identity", or
            // this throws.
            ChatContent(content.asString,
                    from.asInt,
                    ParticipantRole.fromSerializedName(remark.asJsonObject["identity"].asString),
                    this@ChatMessage.name,
                    time.time / 1000)
        }

    }

}
