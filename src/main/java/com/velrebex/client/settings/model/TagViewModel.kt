/*
 * Holds the tag list for the screen and runs the tag network calls. It loads top-level tags,
 * publishes them, and then asks the server for the children of each tag that is not a child.
 * Adding and deleting call the server and log the outcome through consumers made for the model.
 * All subscriptions are kept in one composite, which is disposed when the view model is cleared.
 */
package com.velrebex.client.settings.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.net.RetrofitProvider
import app.network.ConverterType
import app.settings.viewmodel.TagAddLogger
import app.settings.viewmodel.TagIdMapper
import app.settings.viewmodel.TagListRefresher
import app.settings.viewmodel.TagListUpdater
import app.settings.viewmodel.TagRemoveLogger
import common.util.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.velrebex.client.model.LawyerTagModel
import io.reactivex.android.schedulers.AndroidSchedulers

class TagViewModel(application: Application) : AndroidViewModel(application) {

    private val tagsLiveData = MutableLiveData<List<LawyerTagModel>>()

    private val disposables = CompositeDisposable()

    val tags: LiveData<List<LawyerTagModel>>
        get() = tagsLiveData

    override fun onCleared() {
        disposables.dispose()
    }

    companion object {
        @JvmStatic
        fun loadChildTags(tagViewModel: TagViewModel, data: List<LawyerTagModel>) {
            tagViewModel.tagsLiveData.value = data
            for (tag in data) {
                if (!tag.isChild) {
                    RetrofitProvider.getService(ConverterType.RET_DATA)
                            .getPostTags("/${tag.tagId}", false)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .apply { tagViewModel.disposables.add(Logger.subscribe(this, TagListRefresher(tagViewModel))) }
                }
            }
        }
    }

    /**
     * The response body is dropped with ignoreElement, so only completion or error reaches
     * TagRemoveLogger.
     */
    fun deleteTag(model: LawyerTagModel) {
        RetrofitProvider.getService(ConverterType.RET_EMPTY)
                .deletePostTag(model.tagId)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let { disposables.add(Logger.subscribe(it, TagRemoveLogger(model))) }
    }

    fun addTag(model: LawyerTagModel) {
        model.title.let {
            // TagIdMapper runs before observeOn, so it maps the response on the io thread and only
            // the logging is on the main thread.
            RetrofitProvider.getService(ConverterType.RET_TID)
                    .addPostTag(it)
                    .subscribeOn(Schedulers.io())
                    .map(TagIdMapper(model))
                    .observeOn(AndroidSchedulers.mainThread())
                    .let { disposables.add(Logger.subscribe(it, TagAddLogger(model))) }
        }
    }

    /**
     * Same as loadChildTags on this instance; child requests go out again on every call.
     */
    fun updateTags(data: List<LawyerTagModel>) = loadChildTags(this, data)

    fun loadTags() {
        // An empty path with true asks for the top-level tags; TagListUpdater receives them.
        RetrofitProvider.getService(ConverterType.RET_DATA)
                .getPostTags("", true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .let { disposables.add(Logger.subscribe(it, TagListUpdater(this))) }
    }
}
