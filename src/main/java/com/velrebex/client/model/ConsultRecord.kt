/*
 * Gson-mapped record of one consult session, binding snake_case keys such as record_id and
 * begin_time to properties.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ConsultRecord(
        @SerializedName("record_id")
        var recordId: Int,
        @SerializedName("support_staff")
        var supportStaff: Int,
        @SerializedName("begin_time")
        var beginTime: Date,
        @SerializedName("use_time")
        var useTime: Int
)
