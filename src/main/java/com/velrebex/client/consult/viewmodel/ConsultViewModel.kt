/*
 * Runs one consultation chat screen. It keeps the caller's participant role and the client, lawyer
 * and support-staff ids, loads chat history over Retrofit with RxJava, and appends items to a
 * ChatListViewModel whose LiveData the screen observes. Bus events arrive in accept, which drops
 * chat messages outside this session and passes the rest to handleMessage to be handled by type.
 * Sending text needs a connecting session: a client that is not connecting first runs the location
 * and connect chain, then retries the send through SendTextAction. Network subscriptions go into
 * one CompositeDisposable, which onCleared clears together with the reply timer and the bus
 * subscription.
 */
package com.velrebex.client.consult.viewmodel

import android.app.Activity
import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.ChatMessageEvent
import app.event.RxBus
import app.event.UserChangedEvent
import app.session.CachedUserLoader
import app.session.UserSession
import app.consult.chat.handlers.AddressRequestMapper
import app.consult.chat.handlers.ChatSessionMessagesMapper
import app.consult.chat.handlers.ChatItemRemover
import app.consult.chat.handlers.ChatListConnectedHandler
import app.consult.chat.handlers.ChatListSorter
import app.consult.chat.handlers.ConnectRequestMapper
import app.consult.chat.handlers.ConnectResultValidator
import app.consult.chat.handlers.ConsultErrorHandler
import app.consult.chat.handlers.ConsultErrorSetter
import app.consult.chat.handlers.ConsultEvaluationPrompt
import app.consult.chat.handlers.ConsultGreetingPrompt
import app.consult.chat.handlers.ConsultListUpdater
import app.consult.chat.handlers.ConsultPreviewUpdater
import app.consult.chat.handlers.EmptyListOnMissingElement
import app.consult.chat.handlers.FirstUpcomingRecordLookup
import app.consult.chat.handlers.RatedEvaluationFilter
import app.consult.chat.handlers.ItemRefreshAction
import app.consult.chat.handlers.NoOpAction
import app.consult.chat.handlers.NoResponseWarningTask
import app.consult.chat.handlers.PostSelfMessageAction
import app.consult.chat.handlers.RemoveItemConsumer
import app.consult.chat.handlers.SendTextAction
import app.consult.chat.handlers.ImageSourceSetter
import app.consult.chat.handlers.UnknownAddressFallback
import app.consult.chat.handlers.UploadFileMessageSender
import app.chat.item.ChatFile
import app.chat.item.ChatImage
import app.chat.item.ChatListViewModel
import app.chat.item.ChatListItem
import app.chat.item.EvaluationMessage
import app.chat.item.FileMessage
import app.chat.item.FileType
import app.chat.item.ImageMessage
import app.chat.item.MessageItem
import app.chat.item.SourceFetcher
import app.chat.item.SystemMessage
import app.consult.model.ParticipantRole
import app.net.RetrofitProvider
import app.net.getAvatarUri
import app.network.ConverterType
import app.update.DistrictLoader
import common.util.UriPathResolver
import common.util.logDebug
import common.util.logInfo
import common.util.subscribeSafely
import common.util.toUploadPart
import common.util.toast
import com.google.gson.JsonPrimitive
import com.velrebex.client.MyApplication
import com.velrebex.client.model.ChatContent
import com.velrebex.client.model.ChatList
import com.velrebex.client.model.ChatMessage
import com.velrebex.client.model.ChatMessageType
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Acts as its own RxBus consumer. The init block registers it for Any, so accept receives every
 * bus event.
 */
class ConsultViewModel(val app: Application) :
  AndroidViewModel(app), Consumer<Any> {

  /**
   * Holds network subscriptions so that onCleared can stop their callbacks once the screen is
   * gone.
   */
  val disposables = CompositeDisposable()
  val listViewModel = ChatListViewModel()
  /**
   * Observers see changes only after listViewModel.postItems runs, not after each addItem.
   */
  val items: LiveData<List<ChatListItem>> get() = listViewModel.itemsLiveData
  val errorLiveData = MutableLiveData<Throwable>()
  var role: ParticipantRole = ParticipantRole.Unknown
  /**
   * Set to true only by a system_connecting message and reset by initIdentity. It gates
   * loadChatContent, loadDistrictThen and sendText.
   */
  var connecting: Boolean = false
    private set
  /**
   * initIdentity fills only the id slot that matches the caller's role. The other ids come from
   * updateClientId, lawyer-join messages or direct assignment.
   */
  var clientId: String? = null
    private set
  var lawyerId: String? = null
  var supportStaffId: String? = null
  var startMillis: Long = 0L
  private var timerDisposable: Disposable? = null
  /**
   * Counts uploads in flight. It is incremented before each upload and decremented in doOnEvent,
   * which runs on both success and error.
   */
  var uploadNum: Int = 0
  /**
   * Needed by DistrictLoader. Until bindActivity is called, loadDistrictThen returns early.
   */
  private var activity: Activity? = null

  /**
   * Clears connecting and all three ids, then puts the current user's id into the slot for
   * UserSession.role. With any other role all three ids stay null. It runs from init, on
   * UserChangedEvent and when a client loses its session.
   */
  fun initIdentity() {
    logDebug("")
    role = UserSession.role
    connecting = false
    clientId = null
    lawyerId = null
    supportStaffId = null
    // Falls back to the loader when no user is cached
    val identity = UserSession.currentUser ?: CachedUserLoader.invoke()
    val id = identity.id.toString()
    when (role) {
      ParticipantRole.Client -> clientId = id
      ParticipantRole.Lawyer -> lawyerId = id
      ParticipantRole.SupportStaff -> supportStaffId = id
      else -> {}
    }
  }

  /**
   * Applies to clients only. Each call disposes the pending timer first, so every call pushes the
   * deadline back and NoResponseWarningTask runs only after five minutes with no newer call.
   * addChatItem calls this whenever it posts.
   */
  fun startTimer() {
    if (UserSession.role != ParticipantRole.Client) return
    timerDisposable?.dispose()
    startMillis = System.currentTimeMillis()
    timerDisposable = Completable.timer(5, TimeUnit.MINUTES)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(NoResponseWarningTask(this))
  }

  /** A client waits for a reply while its own message is the last one in the chat. */
  val waitingForReply: Boolean
    get() = (listViewModel.items.lastOrNull { it is MessageItem } as MessageItem?)?.isMine == true

  /** Only support staff invite a lawyer; the tool box offers the item to them alone. */
  fun canInviteLawyer() = role == ParticipantRole.SupportStaff

  /**
   * clear keeps the composite usable. Unsubscribing from RxBus stops further events from reaching
   * accept.
   */
  override fun onCleared() {
    disposables.clear()
    timerDisposable?.dispose()
    RxBus.unsubscribe(this)
  }

  /**
   * A ChatMessageEvent is handled only when isAboutThisSession matches the current ids. A
   * UserChangedEvent rebuilds the identity, and other events are ignored.
   */
  override fun accept(it: Any?) {
    when (it) {
      is ChatMessageEvent -> {
        if (!it.chatMessage.isAboutThisSession(clientId, lawyerId, supportStaffId)) return
        handleMessage(it.chatMessage)
      }
      is UserChangedEvent -> {
        initIdentity()
      }
    }
  }

  fun updateClientId(clientId: String) {
    this.clientId = clientId
  }

  fun bindActivity(activity: Activity) {
    this.activity = activity
  }

  /**
   * Does nothing without a clientId. The record-list request sends flag 1 for lawyers and 0 for
   * everyone else. FirstUpcomingRecordLookup flat-maps the list into a further Single, and
   * ChatSessionMessagesMapper converts that result. Any error goes to EmptyListOnMissingElement
   * for a fallback value. On the main thread the result goes to ConsultListUpdater and errors go
   * to ConsultErrorSetter.
   */
  fun loadRecordList() {
    logDebug("")
    val clientId = clientId ?: return
    disposables.add(
      RetrofitProvider
        .getService(ConverterType.RET_DATA)
        .getConsultRecordList(clientId.toInt(), if (UserSession.role == ParticipantRole.Lawyer) 1 else 0)
        .subscribeOn(Schedulers.io())
        .flatMap(FirstUpcomingRecordLookup(this))
        .map(ChatSessionMessagesMapper)
        .onErrorReturn(EmptyListOnMissingElement)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeSafely(ConsultListUpdater(this), ConsultErrorSetter(this))
    )
  }

  /**
   * Only support staff send this request, and it needs a clientId because of the non-null
   * assertion. The response body is ignored, and ConsultEvaluationPrompt runs on the main thread
   * when the call completes.
   */
  fun sendFeedScore() {
    if (role == ParticipantRole.SupportStaff) {
      disposables.add(
        RetrofitProvider.getService(ConverterType.RET_EMPTY)
          .sendClienteleFeedScore(clientId!!.toInt())
          .ignoreElement()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeSafely(ConsultEvaluationPrompt(this)))
    }
  }

  /**
   * Skipped while connecting and for clients. Lawyers and support staff fetch the client's chat
   * content and pass it to subscribeChatList, which receives onLoad.
   */
  fun loadChatContent(onLoad: () -> Unit) {
    if (connecting) return
    when (role) {
      ParticipantRole.Lawyer, ParticipantRole.SupportStaff -> {
        val s =
          RetrofitProvider.getService(ConverterType.RET_DATA)
            .getChatContent(clientId!!.toInt())
            .subscribeOn(Schedulers.io())
        disposables.add(subscribeChatList(s, onLoad))
      }
      else -> {}
    }
  }

  /**
   * The toast appears on every call, before the checks run. The chain continues only for a client
   * that is not connecting and has a bound activity.
   */
  fun loadDistrictThen(onLoad: () -> Unit) {
    app.toast(2131820598)
    if (connecting || role != ParticipantRole.Client) return
    val activity = activity ?: return
    // toSingle signals an error when the filter empties the Maybe, and onErrorReturn turns that
    // error into the UnknownAddressFallback value. AddressRequestMapper and ConnectRequestMapper
    // then chain two requests, with ConnectResultValidator checking the first result in between.
    val d = DistrictLoader(activity).requestLocation()
      .observeOn(Schedulers.io())
      // A blank province or city is no location: it takes the fallback too.
      .filter { !it.province.isNullOrBlank() && !it.city.isNullOrBlank() }.toSingle()
      .onErrorReturn(UnknownAddressFallback)
      .flatMap(AddressRequestMapper)
      .doOnSuccess(ConnectResultValidator(this))
      .flatMap(ConnectRequestMapper)
    disposables.add(subscribeChatList(d, onLoad))
  }

  /**
   * Shared tail for both loaders. The list is sorted, and ConsultPreviewUpdater runs on the
   * background thread before the switch to the main thread. Results go to ChatListConnectedHandler
   * with onLoad and errors go to ConsultErrorHandler. The caller owns the returned Disposable.
   */
  fun subscribeChatList(
    s: Single<ChatList>, onLoad: () -> Unit
  ): Disposable {
    return s
      .map(ChatListSorter)
      .doOnSuccess(ConsultPreviewUpdater(this))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        ChatListConnectedHandler(this, onLoad), ConsultErrorHandler(this)
      )
  }

  /**
   * Handles a message by its type. Types not listed here are ignored.
   */
  fun handleMessage(cm: ChatMessage) {
    when (cm.type) {
      ChatMessageType.consult_text -> {
        // Appends and posts the message, which also restarts the reply timer for clients.
        addChatItem(cm, true)
      }
      ChatMessageType.consult_lawyerJoin -> {
        // The lawyer id is stored before the user load starts, so sendText already includes the
        // lawyer even if the load fails.
        lawyerId = cm.remark.toString()
        disposables.add(
          UserSession.loadUser(cm.remark.toString())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(ConsultGreetingPrompt(this))
        )
      }
      ChatMessageType.consult_feed -> {
        // evaluation_request
        addSystemMessage(app.getString(2131820636), false)
        // The system message above was added without posting, so this single postItems shows both
        // items together.
        listViewModel.addItem(EvaluationMessage(cm.time, false, null))
        listViewModel.postItems()
      }
      ChatMessageType.system_evaluation_finish -> {
        // Rated evaluations are removed before the reply is sent, so they can't reappear in the posted
        // list.
        listViewModel.items.removeAll(RatedEvaluationFilter)
        sendText(cm.content.asString)
        // The score type comes from the message name. It is sent only when a supportStaffId is
        // known.
        val scoreType = cm.name
        // evaluation_finish
        addSystemMessage(app.getString(2131820632), true)
        supportStaffId?.let {
          disposables.add(
            RetrofitProvider.getService(ConverterType.RET_EMPTY)
              .feedClienteleScore(scoreType, it.toInt())
              .ignoreElement()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeSafely(NoOpAction))
        }
      }
      ChatMessageType.consult_clienteleLose -> {
        if (role == ParticipantRole.Client) {
          addSystemMessage(app.getString(2131820600), true)
          // initIdentity clears connecting, so the client's next sendText runs the connect chain
          // again.
          initIdentity()
        }
      }
      ChatMessageType.system_connecting -> {
        // From now on sendText sends directly instead of connecting first.
        connecting = true
      }
      ChatMessageType.system_inviteLawyer, ChatMessageType.consult_inviteLawyer -> {
        addSystemMessage(app.getString(2131820605), true)
      }
      ChatMessageType.system_download -> {
        // The message content is the format argument of the string resource.
        addSystemMessage(app.getString(2131820646, cm.content.asString), true)
      }
      ChatMessageType.system_upload -> {
        addSystemMessage(app.getString(2131820650, cm.content.asString), true)
      }
      else -> {
      }
    }
  }

  /**
   * Increments uploadNum, resolves the file and shows the image at once as the user's own message
   * before the upload starts. Here observeOn comes before map, so ImageSourceSetter runs on the
   * main thread, unlike SourceFetcher in uploadFile. Each user lookup falls back to
   * CachedUserLoader.
   */
  fun uploadImage(uri: Uri) {
    uploadNum++
    val filePath = UriPathResolver.resolve(MyApplication.INSTANCE, uri)
    val file = File(filePath)
    val chatImage = ChatImage.fromFile(file)
    addChatItem(
      ImageMessage(
        Date(), true,
        (UserSession.currentUser ?: CachedUserLoader.invoke()).name!!,
        getAvatarUri(
          (UserSession.currentUser ?: CachedUserLoader.invoke()).id.toInt(),
          (UserSession.currentUser ?: CachedUserLoader.invoke()).avatarHash
        )!!, chatImage
      ),
      true
    )
    disposables.add(
      RetrofitProvider.getService(ConverterType.RET_HASH)
        .uploadFile(uri.toUploadPart("upload"), 0, "consult")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(ImageSourceSetter(chatImage))
        .doOnSuccess(RemoveItemConsumer(this))
        .doOnEvent { _, _ -> uploadNum-- }
        .subscribeSafely(ItemRefreshAction(this)))
  }

  /**
   * A String becomes a system_self_post ChatMessage, which is then decoded like the other inputs.
   * Any other type throws IllegalArgumentException. With scrolling true the timer restarts and the
   * list is posted. With false the item stays unposted until some later postItems.
   */
  fun addChatItem(message: Any?, scrolling: Boolean) {
    logInfo(message.toString())
    val item = when (message) {
      is ChatMessage -> message.decodeAsChatItem()
      is ChatContent -> message.decodeAsChatItem()
      is MessageItem -> message
      is String -> {
        ChatMessage(ChatMessageType.system_self_post, JsonPrimitive(message))
          .toChatContent().decodeAsChatItem()
      }
      else -> throw IllegalArgumentException("Unknown type: $message")
    }
    // Support staff see their own messages under the system name and avatar
    if (item.isMine && role == ParticipantRole.SupportStaff) {
      // consult_system_name
      item.senderName = app.getString(2131820617)
      // A res-scheme URI whose path is the resource id written as a string.
      item.attachmentUri = Uri.Builder().scheme("res")
        .path(2131623958.toString())
        .build()
    }
    listViewModel.addItem(item)
    if (scrolling) {
      startTimer()
      listViewModel.postItems()
    }
  }

  /**
   * Unlike addChatItem, this never restarts the reply timer.
   */
  fun addSystemMessage(message: String, scrolling: Boolean = true) {
    logDebug(message)
    val item = SystemMessage(message)
    listViewModel.addItem(item)
    if (scrolling) {
      listViewModel.postItems()
    }
  }

  /**
   * Sends a locally built message through the same handling as bus messages, without the session
   * check in accept.
   */
  fun postMessage(type: ChatMessageType) {
    logDebug(type)
    handleMessage(ChatMessage(type))
  }

  /**
   * Blank or whitespace-only text is ignored. While connecting, the text is shown at once and sent
   * to the other two ids with nulls dropped. For example, a lawyer with clientId "12" and no
   * supportStaffId sends to ["12"]. A lawyer or support staff member who is not connecting gets an
   * IllegalStateException.
   */
  fun sendText(text: String) {
    if (text.trim().isEmpty()) return
    when {
      !connecting && role == ParticipantRole.Client -> {
        loadDistrictThen(SendTextAction(this, text))
      }
      connecting -> {
        addChatItem(text, true)
        val isClient = role == ParticipantRole.Client
        val ids: List<String?> = when (role) {
          ParticipantRole.Lawyer -> listOf(clientId, supportStaffId)
          ParticipantRole.SupportStaff -> listOf(clientId, lawyerId)
          ParticipantRole.Client -> listOf(lawyerId, supportStaffId)
          else -> throw IllegalStateException("invalid identity: $role")
        }
        disposables.add(
          RetrofitProvider.getService(ConverterType.RET_EMPTY)
            .sendChat(ids.filterNotNull(), text, if (isClient) 1 else 0)
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(PostSelfMessageAction(this, text)))
      }
      else -> {
        throw IllegalStateException(app.getString(2131820611))
      }
    }
  }

  /**
   * Throws FileNotFoundException when the resolved file does not exist. Images return to
   * uploadImage before the increment, because uploadImage counts itself. The file name is marked
   * in the shared ChatFile.uploading map before the upload starts.
   */
  fun uploadFile(uri: Uri) {
    val filePath = UriPathResolver.resolve(app, uri)
    val file = File(filePath)
    if (!file.exists()) throw FileNotFoundException(app.getString(2131820649))

    val chatFile = ChatFile.fromFile(file)
    if (chatFile.type == FileType.IMG) {
      uploadImage(uri)
      return
    }
    uploadNum++
    ChatFile.uploading[chatFile.fileName] = true

    addChatItem(
      FileMessage(
        Date(), true,
        (UserSession.currentUser ?: CachedUserLoader.invoke()).name!!,
        getAvatarUri(
          (UserSession.currentUser ?: CachedUserLoader.invoke()).id.toInt(),
          (UserSession.currentUser ?: CachedUserLoader.invoke()).avatarHash
        )!!, chatFile
      ),
      true
    )
    logInfo(uri.toString() + " " + filePath + " " + file.exists())
    disposables.add(
      RetrofitProvider.getService(ConverterType.RET_HASH)
        .uploadFile(uri.toUploadPart("upload"), 0, "consult")
        .subscribeOn(Schedulers.io())
        .map(SourceFetcher(chatFile, uri))
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess(ChatItemRemover(this))
        .doOnEvent { _, _ -> uploadNum-- }
        .subscribeSafely(UploadFileMessageSender(this)))
  }

  /**
   * This block comes after every property initializer, so disposables and listViewModel already
   * exist when the first bus event or initIdentity uses them.
   */
  init {
    RxBus.subscribe(Any::class.java, this)
    initIdentity()
  }

}
