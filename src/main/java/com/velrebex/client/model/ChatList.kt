/*
 * Gson record that groups a list of ChatContent messages with an address, lawyer and support staff
 * fields, a timestamp kept as a string and an optional visitUrl.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName

data class ChatList(
    var address: String,
    @SerializedName("lawyer_id")
    var lawyerId: String?,
    @SerializedName("support_staff")
    var supportStaff: String,
    @SerializedName("support_staff_id")
    var supportStaffId: String?,
    @SerializedName("time")
    var timeStamp: String,
    @SerializedName("content_list")
    var contentList: List<ChatContent>,
    var visitUrl: String?
)
