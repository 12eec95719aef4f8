/*
 * Each call posts a new StatusResult, built from true and null, to RxBus.
 */
package app.notification.text

import app.event.RxBus
import app.event.StatusResult

object RefreshAction : () -> Unit {
    override fun invoke() {
        RxBus.post(StatusResult(true, null))
    }
}
