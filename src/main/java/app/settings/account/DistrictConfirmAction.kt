/*
 * Returns the chosen district values from the navigation stack as an OK result, then closes the
 * activity.
 */
package app.settings.account

import android.app.Activity
import com.velrebex.client.model.DistrictNode
import com.velrebex.client.settings.ui.DistrictActivity

class DistrictConfirmAction(private val activity: DistrictActivity) : () -> Unit {
    override fun invoke() {
        // The stack must be non-null and hold at least four nodes, or subList(1, 4) throws.
        val navigationStack = DistrictActivity.viewModelOf(activity).navigationStackLiveData.value
        // Values of the three levels that follow the first node
        activity.setResult(Activity.RESULT_OK, DistrictActivity.createIntent(activity, ArrayList(navigationStack!!.subList(1, 4).map(DistrictNode::value))))
        activity.finish()
    }
}
