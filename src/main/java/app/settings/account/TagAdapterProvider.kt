/*
 * Builds FieldActivity's TagAdapter with an empty model list and a selected set taken from the
 * intent. Select and remove are wired to TagSelectAction and TagRemoveAction, both given this
 * provider.
 */
package app.settings.account

import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.adapter.TagAdapter
import com.velrebex.client.settings.ui.FieldActivity

class TagAdapterProvider(
    val activity: FieldActivity
) : () -> TagAdapter {

    override fun invoke(): TagAdapter {
        val models = ArrayList<LawyerTagModel>()
        // The unchecked cast expects the "models" extra to be a HashSet; if it is absent, the cast
        // of null to a non-null type throws.
        val selectedModels =
            activity.intent.getSerializableExtra("models") as HashSet<LawyerTagModel>

        val select = TagSelectAction(this)
        val remove = TagRemoveAction(this)
        return TagAdapter(models, selectedModels, select, remove, true)
    }
}
