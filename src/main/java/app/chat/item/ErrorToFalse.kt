/*
 * Turns any error into false, so failed permission checks read as "not downloaded".
 */
package app.chat.item

import io.reactivex.functions.Function

object ErrorToFalse:Function<Throwable, Boolean>{

    override fun apply(t: Throwable): Boolean {
        return false
    }

}
