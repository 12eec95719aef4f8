package app.settings.viewmodel

import android.app.Activity
import app.update.DistrictLoader
import com.velrebex.client.model.DistrictData
import io.reactivex.functions.Function

/**
 * Function that ignores the loaded [DistrictData] and starts a [DistrictLoader] for the activity.
 *
 * @param activity The Android activity passed to the loader.
 */
class DistrictFetchFunction(val activity: Activity) : Function<DistrictData, Any> {
    override fun apply(t: DistrictData): Any {
        // The incoming DistrictData is unused; downstream gets whatever load() returns for this
        // activity.
        return DistrictLoader(activity).load()
    }
}
