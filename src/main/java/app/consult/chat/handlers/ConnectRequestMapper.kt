/*
 * Ignores the contents of the connect result and fetches the current user's chat content on the IO
 * scheduler.
 */
package app.consult.chat.handlers

import app.network.ConverterType
import app.net.RetrofitProvider
import app.session.CachedUserLoader
import app.session.UserSession
import com.velrebex.client.model.ChatList
import com.velrebex.client.model.ConnectResult
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object ConnectRequestMapper : Function<ConnectResult, Single<ChatList>> {
    override fun apply(it: ConnectResult): Single<ChatList> {
        // Uses the user from CachedUserLoader when the session holds no current user.
        val uid = (UserSession.currentUser ?: CachedUserLoader()).id.toInt()
        return RetrofitProvider.getService(ConverterType.RET_DATA).getChatContent(uid).subscribeOn(Schedulers.io())
    }
}
