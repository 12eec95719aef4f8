/*
 * Writes an add entry to the log naming the model given at construction.
 */
package app.settings.viewmodel

import com.velrebex.client.model.LawyerTagModel
import common.util.log

/**
 * Logs the added tag.
 */
class TagAddLogger(val model: LawyerTagModel) : (LawyerTagModel) -> Unit {
    override fun invoke(tag: LawyerTagModel) {
        log("add: $model")
    }
}
