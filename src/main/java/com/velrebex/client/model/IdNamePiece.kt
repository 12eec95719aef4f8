/*
 * Id and name pair where either value may be null.
 */
package com.velrebex.client.model

data class IdNamePiece(
  var id: Int?, var name: String?
)
