/*
 * Keeps a client's interaction records in a list, publishes that list through LiveData, and lets
 * each record be expanded or collapsed. Expanding a record starts an Rx chain: it fetches chat
 * content on an IO thread, maps it together with the record, passes it to ChatPageLoader while
 * still on that thread, and then ends in ReloadAction on the main thread. Collapsing a record
 * removes the entries that match its id and publishes the list again. expandedFlags and
 * requestingFlags are both keyed by record id. loadRecordList reads clientId, so clientId has to
 * be set before it is called.
 */
package com.velrebex.client.consult.viewmodel

import android.app.Application
import android.util.SparseArray
import android.util.SparseBooleanArray
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.consult.chat.handlers.ChatContentFetcher
import app.consult.chat.handlers.ChatContentMapper
import app.consult.chat.handlers.ChatPageLoader
import app.consult.chat.handlers.RecordIdPredicate
import app.consult.chat.handlers.RecordListUpdater
import app.consult.chat.handlers.ReloadAction
import app.consult.chat.handlers.SortRecordsMapper
import app.consult.model.InteractionRecord
import app.consult.model.ParticipantRole
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import com.velrebex.client.model.ChatContent
import common.util.subscribeSafely
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class InteractViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()

    /** 记录列表历史. */
    val records = LinkedList<InteractionRecord>()

    /** 记录列表数据. */
    val recordsLiveData = MutableLiveData<List<InteractionRecord>>()

    var clientId = 0

    var expandedFlags = SparseBooleanArray()    // 记录列表项展开状态.
    var requestingFlags = SparseBooleanArray()  // 记录对话请求状态.
    val chatCache = SparseArray<List<ChatContent>>()

    fun toggleRecord(record: InteractionRecord) {
        val recordId = record.consultRecord.recordId
        // An id with no entry reads as false, so the first toggle of a record always takes the
        // fetch branch.
        if (expandedFlags.get(recordId, false)) {
            // Removes every entry whose id matches, then recomputes the first and last markers
            // before the list is published.
            records.removeAll(RecordIdPredicate(recordId))
            updateRecordStates()
            expandedFlags.put(recordId, false)
        } else {
            // A second tap on a record whose fetch is still pending returns here, so two requests
            // are never started for the same record.
            if (requestingFlags.get(recordId, false)) {
                return
            }
            requestingFlags.put(recordId, true)

            // subscribeOn makes the create, map and doOnSuccess steps run on IO, while doOnError
            // comes after observeOn and so clears the pending flag on the main thread, which lets
            // the user retry.
            disposables.add(
                Single.create(ChatContentFetcher(this, record.consultRecord.recordId))
                    .subscribeOn(Schedulers.io())
                    .map(ChatContentMapper(record))
                    .doOnSuccess(ChatPageLoader(this, recordId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { requestingFlags.put(recordId, false) }
                    .subscribeSafely(ReloadAction(this))
            )
        }
    }

    /**
     * Marks the ends of the list, for example with three records index 0 is first and index 2 is
     * last, while a single record is both.
     */
    fun updateRecordStates() {
        records.forEachIndexed { index, record ->
            record.isFirst = index == 0
            record.isLast = (index == records.lastIndex)
        }
        // Uses setValue with the same LinkedList instance, so this must run on the main thread.
        recordsLiveData.value = records
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Sends 1 when the current role is Lawyer and 0 for every other role.
     */
    fun loadRecordList() {
        disposables.add(
            RetrofitProvider.getService(ConverterType.RET_DATA).getConsultRecordList(
                clientId,
                if (UserSession.role == ParticipantRole.Lawyer) 1 else 0
            )
                .subscribeOn(Schedulers.io())
                .map(SortRecordsMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSafely(RecordListUpdater(this))
        )
    }
}
