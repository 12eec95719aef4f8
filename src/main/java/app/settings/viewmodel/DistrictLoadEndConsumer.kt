package app.settings.viewmodel

import app.update.DistrictLoader
import com.velrebex.client.settings.model.DistrictViewModel
import io.reactivex.functions.BiConsumer

/**
 * Clears the loading flag once district loading has finished, with or without an error.
 */
class DistrictLoadEndConsumer(val viewModel: DistrictViewModel) :
    BiConsumer<DistrictLoader.DistrictLoadResult, Throwable> {
    override fun accept(result: DistrictLoader.DistrictLoadResult?, error: Throwable?) {
        // Runs on success and failure alike, so loading ends either way; result and error are
        // ignored.
        viewModel.loadingLiveData.value = false
    }
}
