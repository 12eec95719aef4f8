/*
 * Ties each subclass's lifetime to an RxBus subscription for user-change events: onCreate
 * registers it, onDestroy removes it, and accept checks the session on every event.
 */
package com.velrebex.client.settings.ui

import android.annotation.SuppressLint
import android.os.Bundle
import app.event.RxBus
import app.event.UserChangedEvent as SessionEvent
import app.session.UserSession
import com.velrebex.client.main.ui.ToolBarActivity
import io.reactivex.functions.Consumer

/**
 * 账户管理的子页面，全部监听了用户登出事件
 *
 * 如果用户登出，则退出当前页面。
 */
@SuppressLint("Registered")
open class AutoExitActivity : ToolBarActivity(),
        Consumer<SessionEvent> {
    override fun accept(t: SessionEvent) {
        // Every event is checked, not only a logout, and the page stays open while a user is still
        // logged in.
        if (!UserSession.isLoggedIn()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RxBus.subscribe(SessionEvent::class.java, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.unsubscribe(this)
    }
}
