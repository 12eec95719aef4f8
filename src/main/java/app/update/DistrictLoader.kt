package app.update

import android.app.Activity
import app.net.RetrofitProvider
import app.network.ConverterType
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The same result under the name the consult screens use. */
typealias DistrictLoadResult = DistrictLoader.DistrictLoadResult

/**
 * Locates the user's district from the address the server sees the request come from ("getip").
 * The result arrives on the main thread, where the district picker updates its LiveData.
 */
class DistrictLoader(val activity: Activity) {
    /** path: the full place text, matched against area names; null when the lookup has none. */
    data class DistrictLoadResult(val province: String?, val city: String?, val path: String?)

    fun requestLocation(): Single<DistrictLoadResult> =
        RetrofitProvider.getService(ConverterType.JSON).getIp().subscribeOn(Schedulers.io())
            .map { DistrictLoadResult(it.province, it.city, null) }.observeOn(AndroidSchedulers.mainThread())
}
