/*
 * Deletes a tag through the field activity's tag view model when the action is invoked.
 */
package app.settings.account

import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.ui.FieldActivity

class TagRemoveAction(private val provider: TagAdapterProvider) : (LawyerTagModel) -> Unit {
    override fun invoke(model: LawyerTagModel) {
        // The activity is reached through the provider.
        FieldActivity.tagViewModelOf(provider.activity).deleteTag(model)
    }
}
