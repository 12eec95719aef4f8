/*
 * Turns one chat message record into a MessageItem for display. decodeAsChatItem asks parseDate,
 * isSelf, parseName and parseAvatar for the date, ownership, sender label and avatar. The label
 * and avatar depend on identity, while ownership reads the shared UserSession role and user id.
 * Messages sort by their timeStamp, which is in seconds.
 */
package com.velrebex.client.model

import android.net.Uri

import common.util.DateFormatter
import app.chat.item.MessageItem
import app.consult.model.ParticipantRole
import app.net.getAvatarUri
import app.session.UserSession

import com.google.gson.annotations.SerializedName
import com.velrebex.client.MyApplication
import com.velrebex.client.R

import java.util.Date

data class ChatContent(
    var content: String,
    var from: Int,
    var identity: ParticipantRole,
    private var name: String,
    @SerializedName("time")
    private var timeStamp: Long
) : Comparable<ChatContent> {

    /**
     * parseName is called here without a staffId, so support staff messages show the general staff
     * name rather than a numbered one.
     */
    fun decodeAsChatItem() = MessageItem.create(
        date = parseDate(),
        isMine = isSelf(),
        senderName = parseName(),
        attachmentUri = parseAvatar(),
        messageBody = content
    )

    fun isSelf(): Boolean {
        // A support staff user owns every support staff message; otherwise the sender id decides
        return (UserSession.role == ParticipantRole.SupportStaff &&
                identity == ParticipantRole.SupportStaff) ||
                from == UserSession.user.id.toInt()
    }

    fun parseAvatar(): Uri? =
        if (identity == ParticipantRole.SupportStaff) {
            // Built-in avatar resource for support staff
            Uri.Builder()
                .scheme("res")
                .path(2131623958.toString())
                .build()
        } else {
            // Every other role gets its avatar from the sender id.
            getAvatarUri(from)
        }

    // timeStamp is in seconds
    fun parseDate(): Date = Date(timeStamp * 1000)

    /**
     * Lawyers get the formatted lawyer label. Support staff get a numbered name only when staffId
     * is given, and otherwise the staff system name. Any other role shows the raw name.
     */
    fun parseName(staffId: Int? = null): String =
        MyApplication.INSTANCE.let {
            when (identity) {
                ParticipantRole.Lawyer -> it.getString(R.string.consult_lawyer_format, name)
                ParticipantRole.SupportStaff -> staffId?.let { sn ->
                    it.getString(R.string.name_support_staff_numbered, sn)
                } ?: it.getString(R.string.staff_system_name)
                else -> name
            }
        }

    /**
     * Joins the numbered sender name and the date, formatted with the time_full_minus pattern,
     * using two spaces between them.
     */
    fun parseTitle(staffId: Int): String =
        "${parseName(staffId)}  ${DateFormatter.format(parseDate(), MyApplication.INSTANCE.getString(
            R.string.time_full_minus))}"

    override fun compareTo(other: ChatContent): Int = when {
        this.timeStamp < other.timeStamp -> -1
        this.timeStamp == other.timeStamp -> 0
        else -> 1
    }
}
