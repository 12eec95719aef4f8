/*
 * Keeps the list of client conversations served by a lawyer or a support staff member, along with
 * the online status and unread counts. This state is updated both by server requests and by events
 * on RxBus. The view model subscribes itself to every bus event in init and unsubscribes in
 * onCleared. Reload events, status results without a message, and new or lost clientele messages
 * all trigger loadList. A status result that carries a message moves a preview to the top, and a
 * chat message updates the matching preview in place. updateStatus sends a status change to the
 * server only when it differs from the current value.
 */
package com.velrebex.client.consult.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.event.ChatMessageEvent
import app.ReloadEvent
import app.event.RxBus
import app.event.StatusResult
import app.consult.chat.handlers.ContainsCurrentUserPredicate
import app.consult.chat.handlers.PreviewCacheEnricher
import app.consult.chat.handlers.ServeListErrorAction
import app.consult.chat.handlers.ServeListFlagSetter
import app.consult.chat.handlers.ServeListNoticeAction
import app.consult.chat.handlers.ServeListOnlineErrorHandler
import app.consult.chat.handlers.ServeListUpdater
import app.consult.model.ParticipantRole
import app.net.ActionWrapper
import app.net.ErrorToastWithCallbackAlt
import app.net.IsOneMapper
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.CachedUserLoader
import app.session.UserSession
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.model.ChatMessageType
import com.velrebex.client.model.ConsultPreview
import common.util.Logger
import common.util.subscribeSafely
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ServeListViewModel(val app: Application) : AndroidViewModel(app), Consumer<Any> {
    private val disposables = CompositeDisposable()
    var previews = arrayListOf<ConsultPreview>()
    val previewsLiveData = MutableLiveData<List<ConsultPreview>>()
    val statusLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * Status starts as true, so a first updateStatus(true) changes nothing and sends nothing.
     */
    init {
        // Subscribing with Any makes every bus event reach accept, and the subscription lasts
        // until onCleared.
        RxBus.subscribe(Any::class.java, this);
        statusLiveData.value = true
    }

    override fun accept(any: Any) {
        when(any) {
            is ReloadEvent -> loadList(false)
            is StatusResult ->
                when {
                    // A status result with no message triggers a full reload instead of a single
                    // update.
                    any.message == null -> loadList(false)
                    else -> {
                        // When load returns a preview, the first existing preview whose client id
                        // equals the message's string form is removed and the new one goes in at
                        // index 0. A null result changes nothing.
                        ConsultPreview.load(any.message)?.let {
                            previews.firstOrNull { p -> p.getClientId() == any.message.toString() }
                                ?.let { p -> previews.remove(p) }
                            previews.add(0, it)
                            previewsLiveData.value = previews

                        }
                    }
                }
            is ChatMessageEvent ->
                any.chatMessage.let {
                    when (it.type) {
                        ChatMessageType.consult_text, ChatMessageType.system_self_post -> {
                            // Messages for clients that are not in the list are ignored.
                            previews.firstOrNull { p -> p.getClientId() == it.getClientId() }
                                ?.let { p ->
									if (it.type != ChatMessageType.system_self_post &&
											ChatActivity.currentClientId.toString() != it.getClientId()) {
	                                    ++p.unReadNum
									}
                                    // The preview is refreshed from the message and written to the
                                    // cache, but previewsLiveData is not reassigned here.
                                    p.readFromChatMessage(it, app)
                                    p.saveToCache()
                                }
                        }
                        ChatMessageType.consult_newClientele, ChatMessageType.consult_clienteleLose -> loadList(false)
                        else -> {
                        }
                    }
                }
        }
    }

    override fun onCleared() {
        disposables.clear()
        RxBus.unsubscribe(this)
    }

    fun loadList(isFirst: Boolean) {
        Logger.log("")

        // The list source is built first, so any other role returns here before either request is
        // made.
        val source = when (UserSession.role) {
            ParticipantRole.Lawyer -> RetrofitProvider.getService(ConverterType.RET_DATA).getLawyerServeList()
                .subscribeOn(Schedulers.io())
            ParticipantRole.SupportStaff -> RetrofitProvider.getService(ConverterType.RET_DATA).getSupportStaffServeList()
                .subscribeOn(Schedulers.io())
            else -> return
        }

        // This else branch can only be reached by a role that already returned above. The flag
        // request runs alongside the list request, and ServeListFlagSetter receives its result.
        disposables.add(
            when (UserSession.role) {
                ParticipantRole.Lawyer -> RetrofitProvider.getService(ConverterType.RET_DATA).getOnlineLawyers()
                    .subscribeOn(Schedulers.io())
                    .map(ContainsCurrentUserPredicate)
                ParticipantRole.SupportStaff -> RetrofitProvider.getService(ConverterType.RET_STATUS).getSelfStatus()
                    .map(IsOneMapper)
                    .subscribeOn(Schedulers.io())
                else -> throw IllegalStateException()
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeSafely(ServeListFlagSetter(this))
        )

        // isFirst is passed on to ServeListUpdater, and a failure goes to ServeListErrorAction.
        disposables.add(
            source
                .map(PreviewCacheEnricher)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onSuccess = ServeListUpdater(this, isFirst), onError = ServeListErrorAction(this))
        )
    }

    fun updateStatus(isOnline: Boolean) {
        // Compares the value with the Boolean? held in statusLiveData, and an equal value returns
        // without a request.
        if (isOnline == statusLiveData.value)
            return

        // The new value is published before the request is sent. On failure,
        // ServeListOnlineErrorHandler receives the requested isOnline.
        statusLiveData.value = isOnline
        disposables.add(
            when (UserSession.role) {
                ParticipantRole.Lawyer -> RetrofitProvider.getService(ConverterType.RET_EMPTY)
                    .setLawyerStatus(if (isOnline) "1" else "0")
                    .ignoreElement()
                    .subscribeOn(Schedulers.io())
                ParticipantRole.SupportStaff -> {
                    // The cached user is loaded again when no current user is set.
                    val staffCode = (UserSession.currentUser ?: CachedUserLoader()).staffCode!!
                    val userId = (UserSession.currentUser ?: CachedUserLoader()).id.toInt()
                    RetrofitProvider.getService(ConverterType.RET_EMPTY).editSupportStaff(
                        staffCode,
                        if (isOnline) "1" else "0",
                        userId
                    )
                        .ignoreElement()
                        .subscribeOn(Schedulers.io())
                }
                else -> return
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionWrapper(ServeListNoticeAction(this)),
                    ErrorToastWithCallbackAlt(ServeListOnlineErrorHandler(this, isOnline))
                )
        )
    }

    /**
     * index must be within previews, otherwise the access throws. The preview's unread count is
     * reset, cached and published again.
     */
    fun clearUnread(index: Int) {
        previews[index].apply {
            unReadNum = 0
            saveToCache()
            previewsLiveData.value = previews
        }
    }
}
