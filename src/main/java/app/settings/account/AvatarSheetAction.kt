/*
 * Builds a bottom sheet offering gallery and camera as avatar sources, with a cancel title. It
 * shows the sheet by attaching its root to the window's decor view and posting a
 * ShowSheetRunnable. The sheet is then stored in activity.pendingCallback.
 */
package app.settings.account

import android.view.ViewGroup
import app.ui.BottomSheet
import app.ui.ShowSheetRunnable
import com.velrebex.client.R
import com.velrebex.client.settings.ui.PersonalActivity

internal class AvatarSheetAction(
    private val activity: PersonalActivity
) : () -> Unit {

    override fun invoke() {
        BottomSheet(activity).also {
            it.addItem(activity.getString(R.string.settings_from_gallery), 0) {
                AvatarPickActions.gallery(activity)
            }
            it.addItem(activity.getString(R.string.settings_from_photo), 0) {
                AvatarPickActions.camera(activity)
            }
            it.addTitle(activity.getString(R.string.cancel), 0)
            // Attach the sheet to the window once, then animate it in
            if (!it.isShowing) {
                (it.activity.window.decorView as ViewGroup).addView(it.root)
                val container = it.container
                // post defers the show runnable to a later UI-thread turn, after addView has
                // attached the root.
                container.post(ShowSheetRunnable(container, it))
                // Marks the sheet as shown, so the check above won't attach its root a second
                // time.
                it.isShowing = true
            }
        }.also { activity.pendingCallback = it }
    }
}
