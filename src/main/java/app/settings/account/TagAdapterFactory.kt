/*
 * Creates the tag adapter for LawyerAuthActivity: empty model and selection collections, a select
 * callback that does nothing, and a remove callback.
 */
package app.settings.account

import com.velrebex.client.settings.adapter.TagAdapter
import com.velrebex.client.settings.ui.LawyerAuthActivity

internal class TagAdapterFactory(
    private val activity: LawyerAuthActivity
) : () -> TagAdapter {

    override fun invoke(): TagAdapter {
        return TagAdapter(arrayListOf(), hashSetOf(), NoOpTagListener, {
            // Removing a tag drops it from selectedTags, then reloads the activity and updates tag
            // visibility.
            activity.selectedTags.remove(it)
            activity.reload()
            activity.updateTagVisibility()
        }, false)
    }
}
