/*
 * Supplies the district view model for a district activity.
 */
package app.settings.account

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.settings.model.DistrictViewModel
import com.velrebex.client.settings.ui.DistrictActivity

class DistrictViewModelProvider(private val activity: DistrictActivity) : () -> DistrictViewModel {
    /**
     * ViewModelProviders scopes the model to the activity, so repeated calls return the same
     * instance.
     */
    override fun invoke(): DistrictViewModel = ViewModelProviders.of(activity).get(DistrictViewModel::class.java)
}
