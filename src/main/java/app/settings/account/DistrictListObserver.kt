/*
 * Rebuilds the district list whenever the observed list of district nodes changes.
 */
package app.settings.account

import androidx.lifecycle.Observer
import com.velrebex.client.model.DistrictNode
import com.velrebex.client.settings.ui.DistrictActivity
import app.settings.viewmodel.SettingsModel

class DistrictListObserver<T : Any?>(private val activity: DistrictActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val districts: List<DistrictNode> = t as List<DistrictNode>
        // Each node becomes a row that shows its label, carries the node as its tag, and moves the
        // view model into that node when clicked.
        DistrictActivity.adapterOf(activity).replaceItems(ArrayList(districts.map { i -> SettingsModel(i.label, tag = i) { DistrictActivity.viewModelOf(activity).navigateTo(i) } }))
    }
}
