package app.consult.ui

import app.main.bindings.ActivityErrorConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import com.velrebex.client.consult.ui.ConsultSummaryActivity
import common.util.logClientInfo
import common.util.subscribeOnComplete

// 上传咨询总结
class SendSummaryAction(val activity: ConsultSummaryActivity) : () -> Unit {
    override fun invoke() {
        logClientInfo(ConsultSummaryActivity.getClientInfo(activity))
        val info = ConsultSummaryActivity.getClientInfo(activity)
        val apiSource = RetrofitProvider.getService(ConverterType.RET_EMPTY).setClienteleInfo(
            info.clientId,
            info.name,
            info.company,
            info.address,
            info.phone,
            info.grade,
            info.remark
        )
            .c().b(c.a.h.b_2.b())
        activity.showLoading()
        // Loading is shown first. Errors go to ActivityErrorConsumer, and only completion runs
        // SaveResultAction. The subscription is kept in the activity's disposables.
        activity.compositeDisposableOf().b(
            apiSource.a(c.a.a.a.b_2.a()).a(ActivityErrorConsumer(activity))
                .subscribeOnComplete(SaveResultAction(this))
        )
    }
}
