/*
 * Uploads the summary screen's client information and, on success, hands it back to the caller.
 * The request takes the activity model's fields, runs on the IO scheduler with its response value
 * discarded, and reports on the main thread.
 */
package app.consult.ui

import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.velrebex.client.consult.ui.ConsultSummaryActivity
import common.util.logClientInfo
import common.util.subscribeOnComplete

// 上传咨询总结
class SendSummaryAction(val activity: ConsultSummaryActivity) : () -> Unit {
    override fun invoke() {
        logClientInfo(activity.mModel)
        val info = activity.mModel
        val apiSource = RetrofitProvider.getService(ConverterType.RET_EMPTY).setClienteleInformation(
            info.clientId,
            info.name,
            info.company,
            info.address,
            info.phone,
            info.grade,
            info.remark
        )
            .ignoreElement().subscribeOn(Schedulers.io())
        activity.showLoading()
        // doOnEvent passes each terminal event, completion or error, to ActivityErrorConsumer; the
        // subscription is kept in the activity's composite so it is disposed with it.
        activity.compositeDisposable.add(
            apiSource.observeOn(AndroidSchedulers.mainThread()).doOnEvent(ActivityErrorConsumer(activity))
                .subscribeOnComplete(SaveResultAction(this))
        )
    }
}
