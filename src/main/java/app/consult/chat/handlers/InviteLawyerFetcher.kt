package app.consult.chat.handlers

import app.net.RetrofitProvider
import app.network.ConverterType
import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel
import com.velrebex.client.model.OnlineLawyer
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class InviteLawyerFetcher(private val model: InviteLawyerViewModel) :
    Function<Int, Single<List<OnlineLawyer>>> {
    /**
     * The waiting lawyer id is stored before the request starts.
     */
    override fun apply(id: Int): Single<List<OnlineLawyer>> {
        model.waitingLawyerId = id
        // The request runs on the io scheduler.
        return RetrofitProvider.getService(ConverterType.RET_DATA)
            .getOnlineLawyers()
            .subscribeOn(Schedulers.io())
    }
}
