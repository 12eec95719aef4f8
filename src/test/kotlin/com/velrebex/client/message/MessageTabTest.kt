/*
 * Robolectric tests, with native graphics, of the message tab inside MainActivity. They cover
 * paging, the logged-out login row, rendering of each notification type, read marking and swipe
 * delete, tappable text actions, and reloads driven by pushes and login state. Each UI test builds
 * MainActivity through a controller kept in main and switches to the message tab; close() destroys
 * it and logs out. Peers on TestServer produce notifications through server actions, and finally
 * blocks close their sessions or take the lawyer offline. Helpers send synthetic touch sequences
 * and read the adapter's list and the avatar binding.
 */
package com.velrebex.client.message

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.NotificationHandler
import app.network.GsonHolder
import app.notification.text.NotificationType
import app.session.UserSession
import com.velrebex.client.Peer
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.account.ui.LoginActivity
import com.velrebex.client.databinding.MessageItemBinding
import com.velrebex.client.discovery.ui.PieceViewActivity
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.model.Notification
import com.velrebex.client.message.ui.MessageAdapter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageTabTest {
    /**
     * Stays null in tests that never open the tab, in which case close() only logs out.
     */
    private var main: ActivityController<MainActivity>? = null
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        UserSession.logout()
    }

    /** The message tab from the app's start. */
    private fun messageTab(): Pair<MainActivity, RecyclerView> {
        // setup() takes the activity through create, start, resume and visible before the tab is
        // clicked.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main!!.get()
        activity.findViewById<View>(R.id.navigation_message).performClick()
        Screens.idle()
        return activity to activity.findViewById(R.id.messageList)
    }

    /**
     * The adapter's data list, which can differ from itemCount. Logged out, the list is empty but
     * itemCount is 1 because of the login row.
     */
    private val RecyclerView.items get() = (adapter as MessageAdapter).mList

    /**
     * Scrolling first is needed because only laid-out positions have view holders; otherwise the
     * lookup returns null and !! fails.
     */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        Screens.idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Sends the points as one gesture sharing a down time, 50 ms apart. The first point is DOWN,
     * the last UP, and the rest MOVE: four points give DOWN at t, MOVE at t+50 and t+100, UP at
     * t+150. The looper then idles 400 ms for the list or row to react.
     */
    private fun touch(view: View, vararg points: Pair<Float, Float>) {
        val t = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == points.size - 1) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** Taps the link over the given words in a text view (the host's fonts lack the glyphs to aim a touch at them). */
    private fun tapSpan(view: TextView, words: String) {
        // Adding 1 puts the offset inside the first character of words, where the span covers it.
        // single() requires exactly one span at that offset.
        val at = view.text.indexOf(words) + 1
        (view.text as Spanned).getSpans(at, at, ClickableSpan::class.java).single().onClick(view)
    }

    /**
     * The avatar's image source is read from the drawee controller's string form.
     */
    private fun avatarOf(row: View) = DataBindingUtil.getBinding<MessageItemBinding>(row)!!.avatarView.controller.toString()

    /**
     * One detail object carries the fields of many types at once, so any type can be rendered from
     * it.
     */
    private val detail = """{"f":7,"f_n":"张三","flow_id":3,"a":1,"a_n":{"case":"合同案","flow":"一审","flow_id":3,"file":"证据.pdf"},
        "a_f":1,"c_id":1,"f_id":2,"c_name":"合同案","f_name":"一审","num":2,"reason":"资料不全","result":false,"r_t":"2024-01-01","r":"推荐人","s_t":"2024-01-02 10:00"}"""

    /** A notification of this type as the server's JSON would bring it, rendered by the app. */
    private fun render(type: String, detail: String = this.detail) = GsonHolder.gson.fromJson(json(type, detail), Notification::class.java).parse()!!

    /**
     * Wraps a type and a detail into the server's notification shape, marked unread.
     */
    private fun json(type: String, detail: String = this.detail) =
        """{"nid":"1","is_readed":false,"type":"$type","time":"2024-01-01 10:00:00","detail":$detail}"""

    @Test
    fun listComesFifteenAPageWithPullUpAndPullDown() {
        val client = Peer.client()
        val lawyer = Peer.lawyer()
        try {
            // Sixteen invitations: the first page holds 15, so a pull-up must fetch the sixteenth.
            repeat(16) { lawyer.invitedBy(client) }
            TestServer.loginAs(lawyer.phone!!, Peer.PASSWORD)
            val (activity, list) = messageTab()
            assertTrue(Screens.waitFor { list.items.size == 15 })
            Screens.save(activity, "message-1-list")
            // Official rows: the system's name and logo, the time, the type's text.
            val row = Screens.texts(list.row(0))
            assertEquals(activity.getString(R.string.consult_system_name), row[0])
            // The time shows a four-digit year, month, day, hours and minutes.
            assertTrue(row[2].matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
            assertTrue(row[3].contains("您有一个咨询会话邀请"))
            // Official rows use the app's logo mipmap as the avatar.
            assertTrue(avatarOf(list.row(0)).contains("uri=res://com.velrebex.client/${R.mipmap.ic_logo}"))

            // Brings the last loaded row into view; the upward drag from y 400 to 100 then
            // triggers the next page.
            list.row(14)
            touch(list, 100f to 400f, 100f to 300f, 100f to 100f, 100f to 100f)
            assertTrue(Screens.waitFor { list.items.size == 16 })

            // Pull down: the layout's listener (called at the end of a view animation the host does not run).
            val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.messageRefresh)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            assertTrue(Screens.waitFor { list.items.size == 15 })
        } finally {
            client.close(Peer.staff.id)
            lawyer.offline()
        }
    }

    @Test
    fun loggedOutTheListShowsTheLoginRowWhichOpensLogin() {
        TestServer.start()
        UserSession.logout()
        val (activity, list) = messageTab()
        // Logged out, the adapter shows exactly one item, the login row, with no data.
        assertTrue(Screens.waitFor { list.adapter!!.itemCount == 1 && list.items.isEmpty() })
        // A push the socket hands over after a logout (it closes on its own thread) leaves the login row.
        NotificationHandler().invoke(arrayOf<Any?>(JSONObject(json("user_follow"))))
        Screens.idle()
        assertEquals(1, list.adapter!!.itemCount)
        list.row(0).findViewById<View>(R.id.loginButton).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Every type the server may name renders its own text; an unknown one shows the fallback. */
    @Test
    fun everyTypeRendersItsTextAndUnknownFallsBack() {
        TestServer.start()
        val fallback = app.getString(R.string.undefined_locale)
        val typed = NotificationType.values().filter { it != NotificationType.unknown }
        // All 64 known types must have distinct texts. The assert message names the type that
        // failed.
        assertEquals(64, typed.map { it.text }.toSet().size)
        typed.forEach { assertTrue(it.name, render(it.name).isNotBlank() && render(it.name).toString() != fallback) }
        assertEquals(fallback, render("unknown").toString())
        assertEquals(fallback, render("some_new_type").toString())
        // A comment notice names its commenter, or says anonymous when the name is missing.
        assertTrue(render("user_evaluate").startsWith("张三评价了您"))
        // Removing the f_n key makes the evaluation notice fall back to the anonymous wording.
        assertTrue(render("user_evaluate", detail.replace("\"f_n\":\"张三\",", "")).startsWith("匿名用户评价了您"))
    }

    @Test
    fun showingTheListMarksAllReadAndASwipedRowDeletes() {
        val client = Peer.client()
        // The client's closing against staff creates the staff notification; the unread count is
        // checked before the staff logs in.
        client.close(Peer.staff.id)
        val staff = Peer.staff
        assertTrue(staff.call("notification/unreadnum")["num"].asInt > 0)
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val (activity, list) = messageTab()
        assertTrue(Screens.waitFor { list.items.firstOrNull()?.detail?.f?.toString() == client.id.toString() })
        // Showing the list must drive the server's unread count to zero.
        assertTrue(Screens.waitFor { staff.call("notification/unreadnum")["num"].asInt == 0 })
        // A row from a user: the sender's avatar and name.
        val row = list.row(0)
        Screens.save(activity, "message-4-staff")
        assertTrue(Screens.texts(row)[0].startsWith(client.name))
        assertTrue(avatarOf(row).contains("uploads/avatar/${client.id}.jpg"))

        val nid = list.items[0].nid
        // Dragging left from x 250 to 60 scrolls the row open (scrollX > 0) to reveal its delete
        // button.
        touch(row, 250f to 30f, 200f to 30f, 120f to 30f, 60f to 30f)
        assertTrue(row.scrollX > 0)
        row.findViewById<View>(R.id.deleteButton).performClick()
        // The row leaves the local list at once, while the server list of up to 100 drops the nid
        // later.
        assertTrue(list.items.none { it.nid == nid })
        assertTrue(Screens.waitFor { staff.call("notification/notification", "take" to "100").toString().let { "\"nid\":\"$nid\"" !in it } })
    }

    @Test
    fun textActionsJoinTheConsultAndOpenThePost() {
        val client = Peer.client()
        val lawyer = Peer.lawyer()
        try {
            lawyer.invitedBy(client)
            TestServer.loginAs(lawyer.phone!!, Peer.PASSWORD)
            val (activity, list) = messageTab()
            assertTrue(Screens.waitFor { list.items.size == 1 })
            // Tapping the join link accepts the invitation, after which the lawyer's serve list on
            // the server contains the client id.
            tapSpan(list.row(0).findViewById(R.id.contentText), "点击进入")
            assertTrue(Screens.waitFor { lawyer.call("consultcenter/lawyer/servelist").toString().contains(client.id.toString()) })
            // A used invitation: the app shows the server's refusal (and does not crash).
            tapSpan(list.row(0).findViewById(R.id.contentText), "点击进入")
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "邀请已失效" })

            // The post link is tapped in a fresh TextView. It starts PieceViewActivity through the
            // application, which then loads the post's title.
            tapSpan(TextView(activity).apply { text = render("post_upvote") }, "《")
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(PieceViewActivity::class.java.name, intent.component!!.className)
            val piece = Robolectric.buildActivity(PieceViewActivity::class.java, intent).setup().get()
            assertTrue(Screens.waitFor { piece.findViewById<TextView>(R.id.titleText).text.toString() == "免费法律咨询日" })
        } finally {
            client.close(Peer.staff.id)
            lawyer.offline()
        }
    }

    /** Last: the socket path. A pushed notification reloads the list; logging out clears it, logging in reloads it. */
    @Test
    fun aPushedNotificationReloadsAndTheLoginStateClearsOrReloads() {
        val client = Peer.client()
        val lawyer = Peer.lawyer()
        try {
            lawyer.invitedBy(client)
            TestServer.loginAs(lawyer.phone!!, Peer.PASSWORD)
            val (_, list) = messageTab()
            assertTrue(Screens.waitFor { list.items.size == 1 })
            lawyer.invitedBy(client)
            // The second invitation arrives by push, with no refresh by the test.
            assertTrue(Screens.waitFor { list.items.size == 2 })
            UserSession.logout()
            assertTrue(Screens.waitFor { list.items.isEmpty() && list.adapter!!.itemCount == 1 })
            TestServer.loginAs(lawyer.phone!!, Peer.PASSWORD)
            // Logging back in reloads both notifications and drops the login row.
            assertTrue(Screens.waitFor { list.items.size == 2 && list.adapter!!.itemCount == 2 })
        } finally {
            client.close(Peer.staff.id)
            lawyer.offline()
        }
    }
}
