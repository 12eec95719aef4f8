package app.settings.viewmodel

import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.model.TagViewModel

/**
 * Passes the tag list to the view model.
 */
class TagListRefresher(val viewModel: TagViewModel) : (List<LawyerTagModel>) -> Unit {
    override fun invoke(data: List<LawyerTagModel>) {
        // Forwards the whole emitted list unchanged, including an empty one.
        viewModel.updateTags(data)
    }
}
