package app.consult.chat.handlers

import app.network.ConverterType
import app.net.RetrofitProvider
import app.update.DistrictLoadResult
import app.util.Logger
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

object AddressRequestMapper : Function<DistrictLoadResult, Observable<Any?>> {
    override fun apply(t: DistrictLoadResult): Observable<Any?> {
        Logger.debug(t)
        // Sent as province/city; after the fallback this is Unknown/Unknown.
        val address = "${t.province}/${t.city}"
        val info = "Android Users"
        // The request subscribes on the IO scheduler.
        return RetrofitProvider.getService(ConverterType.RET_DATA).getDistricts(info, address).subscribeOn(Schedulers.io())
    }
}
