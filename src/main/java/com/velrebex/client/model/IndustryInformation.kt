/*
 * Mutable industry information record holding creator details, tag names and an optional
 * thumbnail; as an IModel keyed by Date, it exposes pid as its id and created as its key.
 */
package com.velrebex.client.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.velrebex.client.model.interfaces.IModel
import java.util.Date

data class IndustryInformation(
        var pid: Int,
        var title: String,
        var summary: String,
        var creator: Int,
        @SerializedName("creator_name")
        var creatorName: String,
        @SerializedName("tagnames")
        var tagNames: List<String>,
        var created: Date,
        var thumb: Uri?): IModel<Date>{
    override val id: Int get() {
        return pid
    }

    /**
     * Unlike HotActivity, this key reads a field with no JSON renaming.
     */
    override val key: Date get() {
        return created
    }
}
