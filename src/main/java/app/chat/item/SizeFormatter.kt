/*
 * Adapts the update package's size formatter for use as an Rx mapping function.
 */
package app.chat.item

import io.reactivex.functions.Function

object SizeFormatter:Function<Long,String>{

    override fun apply(t: Long): String {
        return app.update.SizeFormatter.formatSize(t)
    }

}
