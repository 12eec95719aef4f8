/*
 * Uploads a cropped avatar and refreshes the session user on success. The crop Rect is turned into
 * left, top, width and height and sent with the image as a multipart part named "avatar". The
 * server reply is dropped through ignoreElement, so only completion or error matters. Errors go to
 * ActivityErrorConsumer, and the subscription is added to the activity's compositeDisposable.
 */
package app.settings.account

import android.graphics.Rect
import android.net.Uri
import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import common.util.Logger
import com.velrebex.client.settings.ui.PersonalActivity

internal class AvatarCropCallback(
    private val activity: PersonalActivity
) : (Uri, Rect) -> Unit {

    override fun invoke(uri: Uri, rect: Rect) {
        val left = rect.left
        val top = rect.top
        // Width and height come from the rect edges: Rect(10, 20, 110, 220) sends left 10, top 20,
        // width 100, height 200. showLoading runs while the chain is being built, before the
        // subscription starts.
        RetrofitProvider.getService(ConverterType.RET_EMPTY).uploadAvatar(
            Logger.toPart(uri, "avatar"),
            left,
            top,
            rect.right - left,
            rect.bottom - top
        ).ignoreElement().subscribeOn(io.reactivex.schedulers.Schedulers.io()).also { activity.showLoading() }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnEvent(ActivityErrorConsumer(activity))
            .let { source ->
                Logger.subscribeWith(source) {
                    // Runs on the main thread after the upload completes; syncs the session user,
                    // then shows a toast with a string resource.
                    UserSession.syncUser()
                    Logger.showToast(
                        activity,
                        activity.getString(2131820771)
                    )
                }
            }.also { activity.compositeDisposable.add(it) }
    }
}
