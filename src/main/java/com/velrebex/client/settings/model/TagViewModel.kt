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
import app.common.util.ext.Logger
import c.a.b.a_2
import c.a.h.b_2
import com.velrebex.client.model.LawyerTagModel
import io.reactivex.android.schedulers.AndroidSchedulers

class TagViewModel(application: Application) : AndroidViewModel(application) {

    private val tagsLiveData = MutableLiveData<List<LawyerTagModel>>()

    /**
     * Every subscription is added here and disposed in onCleared, so no callback reaches a cleared
     * model.
     */
    private val disposables = a_2()

    /**
     * Read-only view; writes go through tagsLiveData inside this class.
     */
    val tags: LiveData<List<LawyerTagModel>>
        get() = tagsLiveData

    override fun onCleared() {
        disposables.a()
    }

    companion object {
        @JvmStatic
        fun loadChildTags(tagViewModel: TagViewModel, data: List<LawyerTagModel>) {
            tagViewModel.tagsLiveData.value = data
            for (tag in data) {
                if (!tag.isChild) {
                    RetrofitProvider.getService(ConverterType.RET_DATA)
                            .getLawyerTag("/${tag.tagId}", false)
                            .b(b_2.b())
                            .a(AndroidSchedulers.mainThread())
                            .apply { tagViewModel.disposables.b(Logger.subscribe(this, TagListRefresher(tagViewModel))) }
                }
            }
        }
    }

    fun deleteTag(model: LawyerTagModel) {
        RetrofitProvider.getService(ConverterType.RET_EMPTY)
                .deleteLawyerTag(model.tagId)
                .c()
                .b(b_2.b())
                .a(AndroidSchedulers.mainThread())
                .let { disposables.b(Logger.subscribe(it, TagRemoveLogger(model))) }
    }

    fun addTag(model: LawyerTagModel) {
        model.title.let {
            RetrofitProvider.getService(ConverterType.RET_TID)
                    .addLawyerTag(it)
                    .b(b_2.b())
                    .b(TagIdMapper(model))
                    .a(AndroidSchedulers.mainThread())
                    .let { disposables.b(Logger.subscribe(it, TagAddLogger(model))) }
        }
    }

    fun loadTags() {
        RetrofitProvider.getService(ConverterType.RET_DATA)
                .getLawyerTag("", true)
                .b(b_2.b())
                .a(AndroidSchedulers.mainThread())
                .let { disposables.b(Logger.subscribe(it, TagListUpdater(this))) }
    }
}
