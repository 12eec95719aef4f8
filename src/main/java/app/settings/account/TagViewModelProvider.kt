/*
 * Returns FieldActivity's TagViewModel through ViewModelProviders, so calls within that activity's
 * scope get the same instance, which survives configuration changes.
 */
package app.settings.account

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.settings.model.TagViewModel
import com.velrebex.client.settings.ui.FieldActivity

internal class TagViewModelProvider(
    private val activity: FieldActivity
) : () -> TagViewModel {
    override fun invoke(): TagViewModel {
        return ViewModelProviders.of(activity).get(TagViewModel::class.java)
    }
}
