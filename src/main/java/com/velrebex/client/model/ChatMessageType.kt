/*
 * Lists the chat event kinds: consult_ kinds and system_ kinds. postSystemMessage wraps a constant
 * in a ChatMessage and posts it on RxBus as a ChatMessageEvent.
 */
package com.velrebex.client.model

import app.event.ChatMessageEvent
import app.event.RxBus
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * 聊天信息
 */

enum class ChatMessageType {
    consult_text, //文字消息
    consult_lawyerJoin, //律师加入
    consult_clienteleLose, //委托人离开
    consult_newClientele, //新委托人加入
    consult_inviteLawyer, //邀请律师
    consult_feed, //喂食类型用于接口获取聊天记录

    //系统消息
    system_connecting, //请稍后，正在开启咨询会话
    system_self_post, //自己发送的消息（for ui
    system_inviteLawyer, //邀请律师
    system_download, //收到文件
    system_upload, //文件上传结果
    system_evaluation_finish;//提交评价后




    fun postSystemMessage(clientId: String? = null, content: String = "", name: String = "") {
        // A given clientId goes into the remark as {"clientId": value}, which getClientId reads
        // back. Null leaves the remark as JsonNull.
        RxBus.post(ChatMessageEvent(ChatMessage(this, JsonPrimitive(content), name = name, remark = if (clientId == null) JsonNull.INSTANCE else JsonObject().also { it.add("clientId", JsonPrimitive(clientId)) })))
    }
}
