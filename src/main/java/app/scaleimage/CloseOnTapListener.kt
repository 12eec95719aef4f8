package app.scaleimage

import android.view.View
import com.velrebex.client.ui.ScaleImageActivity
import me.relex.photodraweeview.OnViewTapListener

/**
 * Closes the ScaleImageActivity when its photo is tapped.
 */
class CloseOnTapListener(val activity: ScaleImageActivity) : OnViewTapListener {
    override fun onViewTap(view: View, x: Float, y: Float) {
        activity.finish()
    }
}
