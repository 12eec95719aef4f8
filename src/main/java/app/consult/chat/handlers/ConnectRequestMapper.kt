package app.consult.chat.handlers

import app.network.ConverterType
import app.net.RetrofitProvider
import app.session.CachedUserLoader
import app.session.UserSession
import com.velrebex.client.model.ConnectResult
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object ConnectRequestMapper : Function<ConnectResult, Observable<Any?>> {
    /**
     * The incoming result is ignored; only the current user's id is sent.
     */
    override fun apply(it: ConnectResult): Observable<Any?> {
        // Uses the cached user when the session has none.
        val uid = (UserSession.currentUser ?: CachedUserLoader()).id.toInt()
        return RetrofitProvider.getService(ConverterType.RET_DATA).connect(uid).subscribeOn(Schedulers.io())
    }
}
