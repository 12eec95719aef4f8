package app.settings.viewmodel

import android.app.Activity
import app.update.DistrictLoader
import com.velrebex.client.model.DistrictData
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Function that ignores the loaded [DistrictData] and starts a [DistrictLoader] for the activity.
 *
 * @param activity The Android activity passed to the loader.
 */
class DistrictFetchFunction(val activity: Activity) : Function<DistrictData, Single<DistrictLoader.DistrictLoadResult>> {
    override fun apply(t: DistrictData): Single<DistrictLoader.DistrictLoadResult> {
        // The incoming DistrictData is unused; downstream gets whatever load() returns for this
        // activity.
        return DistrictLoader(activity).requestLocation()
    }
}
