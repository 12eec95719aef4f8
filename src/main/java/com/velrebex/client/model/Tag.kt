/*
 * Pairs a tag id with its name, and either may be null.
 */
package com.velrebex.client.model

data class Tag(
        var tid: Int?,
        var name: String?
)
