package app.consult.chat.handlers

import app.net.RetrofitProvider
import app.network.ConverterType
import com.velrebex.client.consult.viewmodel.InviteLawyerViewModel
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class InviteLawyerFetcher(private val model: InviteLawyerViewModel) :
    Function<Int, Single<*>> {
    /**
     * The index is stored before the request starts.
     */
    override fun apply(id: Int): Single<*> {
        model.currentIndex = id
        // The request runs on the io scheduler.
        return RetrofitProvider.getService(ConverterType.RET_DATA)
            .onlineLawyers
            .subscribeOn(Schedulers.io())
    }
}
