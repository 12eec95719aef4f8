/*
 * Passes each observed list of lawyer tags to the field activity's tag adapter.
 */
package app.settings.account

import androidx.lifecycle.Observer
import com.velrebex.client.model.LawyerTagModel
import com.velrebex.client.settings.ui.FieldActivity

class TagListObserver<T : Any?>(private val activity: FieldActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val items = (t as List<LawyerTagModel>)
        // The value is cast without a check, and a null value fails the cast.
        FieldActivity.tagAdapterOf(activity).addTags(items)
    }
}
