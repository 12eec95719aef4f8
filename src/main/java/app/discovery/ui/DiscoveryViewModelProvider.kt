/*
 * Returns the DiscoveryViewModel scoped to DiscoveryFragment.instance, so callers share one
 * instance per fragment; throws if instance is null.
 */
package app.discovery.ui

import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.discovery.DiscoveryFragment
import com.velrebex.client.discovery.model.DiscoveryViewModel

object DiscoveryViewModelProvider : () -> DiscoveryViewModel {

    override fun invoke(): DiscoveryViewModel {
        return ViewModelProviders.of(DiscoveryFragment.instance!!).get(DiscoveryViewModel::class.java)
    }

}
