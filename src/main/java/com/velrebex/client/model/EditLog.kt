/*
 * Plain mutable record pairing an integer id with time and name strings.
 */
package com.velrebex.client.model

data class EditLog(
        var id: Int, var time: String, var name: String
)
