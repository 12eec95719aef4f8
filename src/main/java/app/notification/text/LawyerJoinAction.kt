/*
 * Runs as a click action that sends a join request for the case in detail.a and then hands
 * RefreshAction to subscribeSafely when the request is done.
 */
package app.notification.text

import app.net.RetrofitProvider
import app.network.ConverterType
import com.velrebex.client.model.NotificationDetail
import common.util.subscribeSafely
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LawyerJoinAction(val detail: NotificationDetail) : () -> Unit {
    override fun invoke() {
        // detail.a must be non-null, or the !! throws before any request. The reply value is
        // dropped by ignoreElement, the request runs on the io scheduler, and the result is
        // observed on the main thread.
        RetrofitProvider.getService(ConverterType.RET_EMPTY)
            .joinAsLawyer(detail.a!!)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(RefreshAction)
    }
}
