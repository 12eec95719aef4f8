/*
 * Pairs a piece's pid with its title, with no other InfoPiece fields.
 */
package com.velrebex.client.model

data class InfoPieceView(
    var pid: Int,
    var title: String
)
