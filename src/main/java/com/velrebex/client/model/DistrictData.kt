/*
 * Holds a district tree serialized as a JSON string; parseDistrict decodes it with the shared Gson
 * into root nodes.
 */
package com.velrebex.client.model

import app.network.GsonHolder
import com.google.gson.annotations.SerializedName

data class DistrictData(
        var id: Int,
        @SerializedName("district")
        var districtString: String
) {

    /**
     * Decodes again on every call; malformed JSON makes Gson throw.
     */
    fun parseDistrict(): List<DistrictNode> {
        return GsonHolder.gson.fromJson<Array<DistrictNode>>(
                districtString,
                Array<DistrictNode>::class.java
        ).asList()
    }
}
