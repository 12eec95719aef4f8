package app.settings.viewmodel

import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.model.TagViewModel

/**
 * Passes the tag list to the view model.
 */
class TagListUpdater(val viewModel: TagViewModel) : (List<LawyerTagModel>) -> Unit {
    override fun invoke(data: List<LawyerTagModel>) {
        // The emitted list is passed on unchanged, even when it is empty.
        viewModel.updateTags(data)
    }
}
