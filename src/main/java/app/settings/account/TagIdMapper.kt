/*
 * Turns a tag into its tagId as a string; SubmitAuthAction uses it to build the comma-joined tag
 * list.
 */
package app.settings.account

import com.velrebex.client.model.LawyerTagModel

internal object TagIdMapper : (LawyerTagModel) -> String {
    override fun invoke(model: LawyerTagModel): String = model.tagId.toString()
}
