/*
 * Turns a loaded string into the content of an InfoPiece with id -1 and the fixed title.
 */
package app.account.listener

import io.reactivex.functions.Function
import com.velrebex.client.model.InfoPiece

class InfoPieceMapper(val title: String) : Function<String, InfoPiece> {
    override fun apply(t: String): InfoPiece {
        return InfoPiece(-1, title, content = t)
    }
}
