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
import app.common.util.ext.Logger
import c.a.b.a_2
import c.a.h.b_2
import com.velrebex.client.model.Notification

class NotificationViewModel(application: Application) : AndroidViewModel(application) {

    val notifications = MutableLiveData<ArrayList<Notification>>()
    val error = MutableLiveData<Throwable>()
    /**
     * Accumulated pages; its size is the offset for the next page request, so it must only grow by
     * appended pages between refreshes.
     */
    private val notificationList = arrayListOf<Notification>()

    private val compositeDisposable: a_2 = a_2()

    fun refreshNotifications() {
        // Clearing first makes the following load start at offset 0, so a refresh replaces the
        // list instead of appending to it.
        notificationList.clear()
        loadNotifications()
    }

    fun clearList() {
        notificationList.clear()
        notifications.value = notificationList
    }

    fun loadNotifications() {
        // Logged out: no request is sent and the list is left as is.
        if (!UserSession.isLoggedIn()) {
            return
        }
        // loads the next page of 15, starting after what is already in the list
        val currentListSize = notificationList.size
        compositeDisposable.b(
            Logger.subscribeBy(
                RetrofitProvider.getService(ConverterType.RET_DATA).getNotifications(15, currentListSize)
                    .b(b_2.b()),
                NotificationsListObserver(this),
                ModelErrorReporter(this)
            )
        )
    }

    fun markAllAsRead() {
        if (UserSession.isLoggedIn()) {
            compositeDisposable.b(
                RetrofitProvider.getService(ConverterType.RET_EMPTY).markNotificationsRead().c().b(b_2.b()).c()
            )
        }
    }

    override fun onCleared() {
        // Disposing here keeps pending requests from delivering into a cleared model.
        compositeDisposable.a()
    }

    fun deleteNotification(position: Int) {
        if (!UserSession.isLoggedIn()) {
            return
        }
        // The row is removed locally before the server call. With no value yet, nothing is removed
        // and no request is sent. An out-of-range position makes removeAt throw.
        val list = notifications.value
        var removedItem: Notification? = null
        list?.apply {
            removedItem = removeAt(position)
        }
        notifications.value = list
        if (removedItem != null) {
            removedItem?.apply {
                compositeDisposable.b(
                    RetrofitProvider.getService(ConverterType.RET_EMPTY).deleteNotifications(intArrayOf(nid.toInt()).toList())
                        .c().b(b_2.b()).a(c.a.a.a.b_2.a())
                        .a(ModelRefreshAction(this@NotificationViewModel))
                        .c()
                )
            }
        }
    }


}
