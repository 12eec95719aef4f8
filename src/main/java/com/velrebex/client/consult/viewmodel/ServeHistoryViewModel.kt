/*
 * Loads the history of clients served by the current user and publishes it filtered by name.
 * loadHistory picks the lawyer or the support staff endpoint based on the role. The result is
 * mapped by ServeHistoryDateFormatter on the IO thread and then goes to ServeHistoryUpdater or
 * ServeHistoryErrorAction on the main thread. previews keeps the unfiltered list.
 */
package com.velrebex.client.consult.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.consult.chat.handlers.ServeHistoryDateFormatter
import app.consult.chat.handlers.ServeHistoryErrorAction
import app.consult.chat.handlers.ServeHistoryUpdater
import app.consult.model.ParticipantRole
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import com.velrebex.client.model.ConsultPreview
import common.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ServeHistoryViewModel(val app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    val previews = arrayListOf<ConsultPreview>()
    val previewsLiveData = MutableLiveData<List<ConsultPreview>>()
    val errorLiveData = MutableLiveData<Throwable>()

    var filter = ""
        set(value) {
            field = value
            applyFilter()
        }

    fun applyFilter() {
        // Publishes a new list that contains the previews whose name holds the filter, ignoring
        // case. An empty filter publishes all of them.
        previewsLiveData.value = previews.filter { it.name.contains(filter, true) }
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun loadHistory() {
        Logger.log("")
        // Each branch attaches subscribeOn, so the later map also runs on IO. Any role other than
        // these two returns without sending a request.
        val source = when (UserSession.role) {
            ParticipantRole.Lawyer -> RetrofitProvider.getService(ConverterType.RET_DATA).getLawyerHistoryClienteles()
                .subscribeOn(Schedulers.io())
            ParticipantRole.SupportStaff -> RetrofitProvider.getService(ConverterType.RET_DATA).getSupportHistoryClienteles()
                .subscribeOn(Schedulers.io())
            else -> return
        }

        disposables.add(
            source
                .map(ServeHistoryDateFormatter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = ServeHistoryUpdater(this), onError = ServeHistoryErrorAction(this))
        )
    }
}
