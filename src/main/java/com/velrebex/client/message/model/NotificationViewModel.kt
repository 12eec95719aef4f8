/*
 * Keeps the notifications for the message screen and calls the notification service through
 * RetrofitProvider, running each request on the io scheduler. notificationList holds what has been
 * loaded so far, and its size is the paging offset, so refreshNotifications clears it first to
 * start again from the top. Loaded pages go to NotificationsListObserver and errors to
 * ModelErrorReporter, and a finished delete runs ModelRefreshAction; each of these is given this
 * model. Requests are sent only while a user is logged in, and every one is held in
 * compositeDisposable until onCleared disposes it.
 */
package com.velrebex.client.message.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.session.UserSession
import app.notification.text.ModelErrorReporter
import app.notification.text.ModelRefreshAction
import app.notification.text.NotificationsListObserver
import app.net.RetrofitProvider
import app.network.ConverterType
import common.util.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.velrebex.client.model.Notification

class NotificationViewModel(application: Application) : AndroidViewModel(application) {

    val notifications = MutableLiveData<ArrayList<Notification>>()
    val error = MutableLiveData<Throwable>()
    /**
     * Items loaded so far; its size is the offset of the next page.
     */
    val notificationList = arrayListOf<Notification>()

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun refreshNotifications() {
        notificationList.clear()
        loadNotifications()
    }

    fun clearList() {
        notificationList.clear()
        notifications.value = notificationList
    }

    /**
     * Example: with 30 items loaded, the request asks for 15 starting at 30. After
     * refreshNotifications the offset is 0.
     */
    fun loadNotifications() {
        if (!UserSession.isLoggedIn()) {
            return
        }
        // loads the next page of 15, starting after what is already in the list
        val currentListSize = notificationList.size
        compositeDisposable.add(
            Logger.subscribeBy(
                RetrofitProvider.getService(ConverterType.RET_DATA).getNotifications(15, currentListSize)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                NotificationsListObserver(this),
                ModelErrorReporter(this)
            )
        )
    }

    fun markAllAsRead() {
        if (UserSession.isLoggedIn()) {
            compositeDisposable.add(
                RetrofitProvider.getService(ConverterType.RET_EMPTY).markNotificationsRead().ignoreElement().subscribeOn(Schedulers.io()).subscribe()
            )
        }
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Removes by position from the list currently published in notifications, and throws if the
     * position is out of range. It then sets the value again so observers see the change. With no
     * value published, nothing is removed or sent, but observers are still handed null. The server
     * delete sends the removed item's nid as a one-element Int list.
     */
    fun deleteNotification(position: Int) {
        if (!UserSession.isLoggedIn()) {
            return
        }
        val list = notifications.value
        var removedItem: Notification? = null
        list?.apply {
            removedItem = removeAt(position)
        }
        notifications.value = list
        if (removedItem != null) {
            removedItem?.apply {
                compositeDisposable.add(
                    RetrofitProvider.getService(ConverterType.RET_EMPTY).deleteNotifications(intArrayOf(nid.toInt()).toList())
                        .ignoreElement().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(ModelRefreshAction(this@NotificationViewModel))
                        .subscribe()
                )
            }
        }
    }


}
