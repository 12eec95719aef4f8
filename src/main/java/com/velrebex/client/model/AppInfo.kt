/*
 * Gson record mapping the JSON keys title and version onto versionName and versionCode, plus a
 * url.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName

data class AppInfo(
    @SerializedName("title")
    var versionName: String,
    @SerializedName("version")
    var versionCode: Int,
    var url: String
)
