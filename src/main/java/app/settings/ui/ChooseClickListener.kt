/*
 * Starts a chooser for a result from the lawyer authentication screen, with the chooser picked by
 * the id given at construction; other ids do nothing.
 */
package app.settings.ui

import android.view.View
import com.velrebex.client.settings.ui.DistrictActivity
import com.velrebex.client.settings.ui.FieldActivity
import com.velrebex.client.settings.ui.LawyerAuthActivity

/**
 * 0 opens the field chooser with the chosen tags, 1 the district chooser; both answer in
 * LawyerAuthActivity.onActivityResult.
 */
class ChooseClickListener(private val id: Int, private val activity: LawyerAuthActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            // The field chooser gets a new HashSet built from the selected tags, not the
            // activity's own collection.
            0 -> activity.startActivityForResult(FieldActivity.createIntent(activity, HashSet(activity.selectedTags)),
                    LawyerAuthActivity.REQUEST_CHOOSE_TAG)
            1 -> activity.startActivityForResult(DistrictActivity.createIntent(activity, activity.distList),
                    LawyerAuthActivity.REQUEST_CHOOSE_DIST)
        }
    }
}
