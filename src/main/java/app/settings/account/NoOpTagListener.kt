/*
 * Tag callback that ignores its argument; used as TagAdapterFactory's select listener.
 */
package app.settings.account

import com.velrebex.client.model.LawyerTagModel

internal object NoOpTagListener : (LawyerTagModel) -> Unit {
    override fun invoke(model: LawyerTagModel) {
        // intentionally empty
    }
}
