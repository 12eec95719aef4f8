/*
 * Holds one post listing as Gson maps it from JSON, with its snake_case or lowercase field names
 * renamed, and exposes it to IModel code by post id.
 */
package com.velrebex.client.model

import android.net.Uri

import com.google.gson.annotations.SerializedName
import com.velrebex.client.model.interfaces.IModel

import java.util.Date

data class OpenPost(
        var pid: Int,
        var title: String,
        var summary: String,
        var author: Int,
        @SerializedName("authorname") var authorName: String,
        @SerializedName("updated_at") var updatedTime: Date,
        @SerializedName("tagnames") var tagNames: List<String>,
        var company: String?,
        var thumb: Uri?,
        @SerializedName("condition_code") var userClass: UserClass
): IModel<Date> {
    override val id: Int
        get() = pid
    /**
     * The IModel key is the update time, not the post id.
     */
    override val key: Date
        get() = updatedTime
}
