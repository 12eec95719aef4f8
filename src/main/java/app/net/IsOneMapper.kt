/*
 * Maps an Int to true only when it equals 1; 0 or 2 give false.
 */
package app.net

import io.reactivex.functions.Function

/**
 * Rx2使用
 */
object IsOneMapper : Function<Int, Boolean> {
    override fun apply(t: Int): Boolean {
        return 1.equals(t)
    }
}
