/*
 * Holds the online lawyers that a client can invite and publishes the subset that matches a search
 * text. loadWaitLawyer requests the wait count and flatMaps that result through
 * InviteLawyerFetcher. It runs LawyerStatusUpdater on the worker thread, then on the main thread
 * it hands a success to InviteLawyerReloadAction and an error to InviteLawyerErrorAction. Setting
 * filter reruns applyFilter at once. inviteLawyer posts the invitation, and when that completes it
 * runs InviteLawyerMessageTask and then the caller's callback.
 */
package com.velrebex.client.consult.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.consult.chat.handlers.InviteLawyerErrorAction
import app.consult.chat.handlers.InviteLawyerFetcher
import app.consult.chat.handlers.InviteLawyerMessageTask
import app.consult.chat.handlers.InviteLawyerReloadAction
import app.consult.chat.handlers.LawyerStatusUpdater
import app.net.RetrofitProvider
import app.network.ConverterType
import com.velrebex.client.model.OnlineLawyer
import common.util.subscribeSafely
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class InviteLawyerViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    var lawyers = arrayListOf<OnlineLawyer>()
    val filteredLawyers = MutableLiveData<List<OnlineLawyer>>()
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Assigning filter publishes through setValue, so the assignment must happen on the main
     * thread.
     */
    var filter: String = ""
        set(value) {
            field = value
            applyFilter()
        }

    fun applyFilter() {
        // The match ignores case and checks the name or the company, so filter "law" matches
        // "Lawson". A null company counts as no match, and an empty filter matches every lawyer.
        val filtered = lawyers.filter {
            it.name.contains(filter, true) || it.company?.contains(
                filter, true
            ) ?: false
        }
        filteredLawyers.value = filtered
    }

    override fun onCleared() {
        disposables.clear()
    }

    var waitingLawyerId = 0
    fun loadWaitLawyer(clientId: Int, joinedLawyerId: Int?) {
        disposables.add(
            RetrofitProvider.getService(ConverterType.RET_LAWYER_ID).getWaitLawyerCount(clientId)
                .subscribeOn(Schedulers.io())
                .flatMap(InviteLawyerFetcher(this))
                .doOnSuccess(
                    LawyerStatusUpdater(this, joinedLawyerId)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = InviteLawyerReloadAction(
                        this
                    ), onError = InviteLawyerErrorAction(this)
                )
        )
    }

    /**
     * ignoreElement drops the response body, so only completion matters here. doOnComplete sits
     * after observeOn, so the message task runs on the main thread before onSuccess.
     */
    fun inviteLawyer(lawyer: OnlineLawyer, clientId: Int, onSuccess: () -> Unit) {
        disposables.add(
            RetrofitProvider.getService(ConverterType.RET_EMPTY).inviteLawyer(clientId, lawyer.id)
                .ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(
                    InviteLawyerMessageTask(
                        clientId
                    )
                )
                .subscribeSafely(onSuccess)
        )
    }
}
