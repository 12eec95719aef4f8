package app.settings.viewmodel

import com.velrebex.client.model.LawyerTagModel
import io.reactivex.functions.Function

/**
 * Assigns the emitted id to the tag and returns the tag.
 */
class TagIdMapper(val model: LawyerTagModel) : Function<Int, LawyerTagModel> {
    override fun apply(it: Int): LawyerTagModel {
        // Mutates the captured model, so every emission returns that same instance.
        model.tagId = it
        return model
    }
}
