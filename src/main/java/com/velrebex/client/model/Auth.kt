/*
 * Holds two nullable lists of IdNamePiece, under edit and view.
 */
package com.velrebex.client.model

data class Auth(
    var edit: List<IdNamePiece>?,
    var view: List<IdNamePiece>?
)
