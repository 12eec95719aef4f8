package app.settings.viewmodel

import app.update.DistrictLoader
import com.velrebex.client.settings.model.DistrictViewModel

/**
 * Function that applies the parsed district path to the district selection UI.
 *
 * Walks the ViewModel's district tree level by level using [DistrictLoader.DistrictLoadResult] fields:
 * top-level (province), second level (city), third level (a node whose label occurs in the path).
 *
 * @param viewModel The district view model whose tree will be navigated.
 */
class DistrictPathSelector(val viewModel: DistrictViewModel) : (DistrictLoader.DistrictLoadResult) -> Unit {

    /**
     * Starts at the top of the stack, so the root should be showing. Each level runs only if the
     * one above matched; a miss stops there and keeps earlier steps.
     */
    override fun invoke(result: DistrictLoader.DistrictLoadResult) {
        // top-level (province)
        viewModel.districtStack.last.children?.firstOrNull { it.label == result.province }
            ?.apply {
                viewModel.navigateTo(this)

                // second-level (city)
                children?.firstOrNull { it.label == result.city }?.apply {
                    viewModel.navigateTo(this)

                    // third level: a node whose label occurs in the path
                    children?.firstOrNull {
                        // Substring match on path: the first child whose label appears wins, and a
                        // null path matches nothing.
                        result.path?.contains(it.label) == true
                    }?.apply {
                        viewModel.navigateTo(this)
                    }
                }
            }
    }
}
