/*
 * Logs a remove entry naming the model passed at construction.
 */
package app.settings.viewmodel

import com.velrebex.client.model.LawyerTagModel
import common.util.log

/**
 * Logs the removed tag.
 */
class TagRemoveLogger(val model: LawyerTagModel) : () -> Unit {
    override fun invoke() {
        log("remove: $model")
    }
}
