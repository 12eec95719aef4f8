/*
 * Replaces any district lookup error with a result whose three fields are all "Unknown".
 */
package app.consult.chat.handlers

import app.update.DistrictLoadResult
import io.reactivex.functions.Function

object UnknownAddressFallback : Function<Throwable, DistrictLoadResult> {
    override fun apply(t: Throwable): DistrictLoadResult {
        return DistrictLoadResult("Unknown","Unknown","Unknown")
    }
}
