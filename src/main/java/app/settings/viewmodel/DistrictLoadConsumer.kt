package app.settings.viewmodel

import com.velrebex.client.model.DistrictData
import com.velrebex.client.model.DistrictNode
import com.velrebex.client.settings.model.DistrictViewModel
import io.reactivex.functions.Consumer

/**
 * Consumer that builds the district tree from the parsed [DistrictData] and navigates to its root.
 *
 * Constructs the root [DistrictNode] from the loaded data, assigns it to the
 * ViewModel's [DistrictViewModel.root], and navigates to it.
 *
 * @param viewModel The district view model to update.
 */
class DistrictLoadConsumer(val viewModel: DistrictViewModel) : Consumer<Any> {
    override fun accept(data: Any?) {
        // A null or non-DistrictData emission throws here instead of building a tree.
        val districtData = data as DistrictData
        viewModel.root = DistrictNode("root", "root", districtData.parseDistrict())
        // Navigation starts at the new root, replacing any tree built earlier.
        viewModel.navigateTo(viewModel.root)
    }
}
