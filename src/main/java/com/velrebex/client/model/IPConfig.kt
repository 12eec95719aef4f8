/*
 * IP lookup result with a return code; Gson maps city, country and province from ip_-prefixed JSON
 * keys.
 */
package com.velrebex.client.model

import com.google.gson.annotations.SerializedName

data class IPConfig(
    var retCode: Int, var ip: String, @SerializedName("ip_city")
    var city: String, @SerializedName("ip_country")
    var country: String, @SerializedName("ip_province")
    var province: String
)
