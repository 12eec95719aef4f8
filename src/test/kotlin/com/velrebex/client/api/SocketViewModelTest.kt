package com.velrebex.client.api

import app.event.ChatMessageEvent
import app.event.NotificationEvent
import app.event.RxBus
import app.net.RetrofitProvider
import app.net.getApiBaseUrl
import app.network.ConverterType
import app.session.UserSession
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.model.ChatMessageType
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The real-time connection as MainActivity makes it: after a later login the socket opens with the
 * session cookie, what the server pushes reaches the app's RxBus, and logging out closes it.
 */
@RunWith(RobolectricTestRunner::class)
class SocketViewModelTest {
    private val http = OkHttpClient()

    /** Another user of the server, outside the app (plain HTTP). */
    private fun call(path: String, cookie: String = ""): Response =
        http.newCall(Request.Builder().url(getApiBaseUrl() + path).header("Cookie", cookie).build()).execute()

    @Test
    fun socketFollowsLoginAndDeliversPushedEvents() {
        val server = TestServer.start()
        UserSession.logout()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(Screens.waitFor { server.sockets(TestServer.STAFF) == 0 })

        val staff = TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        assertTrue(Screens.waitFor { server.sockets(TestServer.STAFF) > 0 })
        RetrofitProvider.getService(ConverterType.RET_EMPTY).editSupportStaff(staff.staffCode!!, "1", staff.id.toInt()).blockingGet()

        val events = mutableListOf<Any>()
        val watcher = Consumer<Any> { events += it }
        RxBus.subscribe(Any::class.java, watcher)
        // a new client comes in, writes to the support staff and rates, which closes its consult
        val phone = "136" + (System.nanoTime() % 100_000_000).toString().padStart(8, '0')
        call("sms/verifycode?type=register&phone=$phone").close()
        call("register?phone=$phone&password=client123&code=${server.lastSmsCode(phone)}").close()
        val cookie = call("login?phone=$phone&password=client123").use { it.header("Set-Cookie")!!.substringBefore(';') }
        call("consultcenter/clientele/trytoconnect?visitUrl=x&address=x/x", cookie).close()
        call("consultcenter/sendchat?to[]=${staff.id}&content=hello&is_client=1", cookie).close()
        call("consultcenter/clientele/feedscore?score_type=10&user_id=${staff.id}", cookie).close()
        assertTrue(Screens.waitFor { events.any { it is NotificationEvent } })
        RxBus.unsubscribe(watcher)
        assertTrue(events.any {
            it is ChatMessageEvent && it.chatMessage.type == ChatMessageType.consult_text && it.chatMessage.content.asString == "hello"
        })

        UserSession.logout()
        assertTrue(Screens.waitFor { server.sockets(TestServer.STAFF) == 0 })
        // a later login opens a new socket (no longer the process's first one)
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        assertTrue(Screens.waitFor { server.sockets(TestServer.STAFF) > 0 })
        main.destroy()
        UserSession.logout()
    }
}
