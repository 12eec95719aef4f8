/*
 * Closes the district activity without setting a result.
 */
package app.settings.account

import com.velrebex.client.settings.ui.DistrictActivity

class FinishActivityAction(private val activity: DistrictActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
