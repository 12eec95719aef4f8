/*
 * Mutable activity record that serves as an IModel keyed by Date, exposing pid as its id and
 * createdAt as its key.
 */
package com.velrebex.client.model

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.velrebex.client.model.interfaces.IModel
import java.util.Date

data class HotActivity(
        var pid: Int, var title: String, var summary: String, var thumb: Uri?, @SerializedName("created_at")
        var createdAt: Date
): IModel<Date>{
    override val id: Int get() {
        return pid
    }

    /**
     * Gson fills createdAt from the created_at JSON key.
     */
    override val key: Date get() {
        return createdAt
    }
}
