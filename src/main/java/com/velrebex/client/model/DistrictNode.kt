/*
 * One district tree node with nested children; Serializable for Java serialization.
 */
package com.velrebex.client.model

import java.io.Serializable

data class DistrictNode(
        var value: String,
        var label: String,
        var children: List<DistrictNode>?
): Serializable
