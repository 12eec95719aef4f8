/*
 * Error callback that stores each Throwable it receives in viewModel.error, replacing whatever
 * value was there before.
 */
package app.notification.text

import com.velrebex.client.message.model.NotificationViewModel

class ModelErrorReporter(private val viewModel: NotificationViewModel): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.error.value = throwable
    }
}
