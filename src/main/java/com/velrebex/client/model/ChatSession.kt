/*
 * Holds stored chat history text. decode wraps it in brackets, parses it as a ChatContent array
 * and sorts it descending.
 */
package com.velrebex.client.model

import app.network.GsonHolder
import com.google.gson.annotations.SerializedName

data class ChatSession(
        //聊天内容
        @SerializedName("consult_content")
        var chatContent: String) {

    fun decode(): Array<ChatContent> {
        return GsonHolder.gson.fromJson("[$chatContent]", Array<ChatContent>::class.java).apply { sortDescending() }
    }
}
