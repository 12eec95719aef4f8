/*
 * Maps a district lookup result to a connect request that runs on the IO scheduler and sends a
 * fixed info label along with the address.
 */
package app.consult.chat.handlers

import app.network.ConverterType
import app.net.RetrofitProvider
import app.update.DistrictLoadResult
import common.util.Logger
import com.velrebex.client.model.ConnectResult
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object AddressRequestMapper : Function<DistrictLoadResult, Single<ConnectResult>> {
    override fun apply(t: DistrictLoadResult): Single<ConnectResult> {
        Logger.debug(t)
        // Province and city are joined by a slash, so province A and city B give "A/B".
        val address = "${t.province}/${t.city}"
        val info = "Android Users"
        return RetrofitProvider.getService(ConverterType.RET_DATA).tryToConnect(info, address).subscribeOn(Schedulers.io())
    }
}
