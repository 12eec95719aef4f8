/*
 * Robolectric tests that drive the consult tab of the app's main screen against a running test
 * server, plus helpers that other consult tests reuse. Each test logs in through TestServer, makes
 * Peer clients talk, and opens screens only through Opened, so the @After hook can tear them down
 * and log out. Assertions poll the UI with Screens.waitFor, because the server's pushes and the
 * app's reloads land asynchronously. apiCalls swaps every RetrofitProvider service for a counting
 * or failing proxy and puts the real ones back afterwards. Peers are closed in finally blocks, so
 * a failed assertion still ends their consults on the server.
 */
package com.velrebex.client.consult

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.net.ApiService
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import com.velrebex.client.Peer
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.consult.adapter.ChatListAdapter
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.ui.ClienteleDetailActivity
import com.velrebex.client.consult.ui.HistoryConsultActivity
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy


/** Activities a test opens, destroyed after it so that their view models leave the app's event bus. */
internal object Opened {
    /**
     * Every controller that open built, in build order; closeAll walks it backwards so the screen
     * opened last is torn down first.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /**
     * setup runs create, start and resume before the activity is returned, and the controller is
     * recorded first, so even a screen whose setup throws gets cleaned up.
     */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()

    /** The system builds the open screen anew (rotation, or a restore after the process died). */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(activity: T): T = controllers.first { it.get() === activity }.recreate().get() as T

    /**
     * Each lifecycle step is wrapped in runCatching, so one screen that is already stopped or
     * fails on destroy cannot keep the others from closing; logging out last leaves the next test
     * signed out.
     */
    fun closeAll() {
        controllers.asReversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        controllers.clear()
        UserSession.logout()
    }
}

/** Opens the consult tab from the app's start, as the user now logged in. */
internal fun consultTab(): Pair<MainActivity, ConsultFragment> {
    // The user must be logged in before this, because the consult tab is read as that user.
    val main = Opened.open(MainActivity::class.java)
    main.findViewById<View>(R.id.nav_group_consult).performClick()
    Screens.idle()
    // The fragment is looked up by a tag equal to its class name, which only finds it after the
    // click and the idle have let the fragment transaction commit.
    return main to main.supportFragmentManager.findFragmentByTag(ConsultFragment::class.java.name) as ConsultFragment
}

/** Lets the app's background answers arrive for a moment. */
internal fun settle() = repeat(10) { Screens.idle(); Thread.sleep(50) }

/**
 * Depth first in child order; a view that is neither a TextView nor a ViewGroup adds nothing.
 */
internal fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** Counts the app's calls of the named ApiService methods while the block runs; with a failure, they end in it. */
internal fun apiCalls(vararg names: String, failure: Throwable? = null, block: () -> Unit): Int {
    // Only the proxy handler below changes this, on whatever thread the app makes its call.
    var count = 0
    // The real services are captured before any are replaced, so the finally block restores
    // exactly these, one per ConverterType, whichever converter the app uses.
    val real = ConverterType.values().associateWith { RetrofitProvider.getService(it) }
    real.forEach { (type, service) ->
        RetrofitProvider.services[type] = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            if (m.name in names) count++
            if (m.name in names && failure != null) return@newProxyInstance Single.error<Any>(failure)
            // Calls to other methods reach the real service; the reflective wrapper is removed, so
            // the app sees the service's own exception.
            try { m.invoke(service, *(args ?: emptyArray())) } catch (e: InvocationTargetException) { throw e.targetException }
        } as ApiService
    }
    // The restore runs even when an assertion inside the block fails, so the proxies never leak
    // into later steps. For example, apiCalls("setLawyerStatus") { … } returns 0 when the screen
    // only loaded the status.
    try { block() } finally { RetrofitProvider.services.putAll(real) }
    return count
}

/**
 * Reads the adapter's data, which includes rows not laid out yet; rows() sees only the attached
 * views.
 */
internal fun RecyclerView.names() = (adapter as ChatListAdapter).data.map { it.name }

/** Scrolls to the row of this name in a list of clients and taps it. */
internal fun RecyclerView.clickName(name: String) {
    // A name that is not in the list gives -1, and the !! below then fails the test.
    val index = names().indexOf(name)
    scrollToPosition(index)
    // Idling after the scroll lets the row be laid out, so a view holder exists for it.
    Screens.idle()
    findViewHolderForAdapterPosition(index)!!.itemView.performClick()
}

internal fun openHistory(): HistoryConsultActivity {
    val (main, fragment) = consultTab()
    fragment.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menuConsultHistory, 0)
    // Robolectric only records the intent the menu action started; the helper launches that intent
    // itself so Opened owns the new screen.
    return Opened.open(HistoryConsultActivity::class.java, shadowOf(main).nextStartedActivity)
}

/** Consult tab → history → the client's row: the detail screen it opens. */
internal fun openDetail(client: Peer): ClienteleDetailActivity {
    val history = openHistory()
    val list = history.findViewById<RecyclerView>(R.id.recyclerView)
    // The history loads asynchronously, so the row is awaited before it is tapped.
    assertTrue(Screens.waitFor { client.name in list.names() })
    list.clickName(client.name)
    return Opened.open(ClienteleDetailActivity::class.java, shadowOf(history).nextStartedActivity)
}

/**
 * One list of texts for each child that is currently attached, so rows scrolled out of view are
 * missing.
 */
internal fun RecyclerView.rows(): List<List<String>> = (0 until childCount).map { Screens.texts(getChildAt(it)) }

/**
 * Native graphics mode gives the views real layout and drawing during the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ServeListTest {
    @After
    fun closeScreens() = Opened.closeAll()

    @Test
    fun staffSeesServedClientsLiveAndOpensAChat() {
        val staff = TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val first = Peer.client()
        first.say("合同纠纷咨询")
        try {
            val (main, fragment) = consultTab()
            val list = main.findViewById<RecyclerView>(R.id.consultList)
            // Waits until a single row holds both the first client's name and the text it sent as
            // its preview.
            assertTrue(Screens.waitFor { list.rows().any { first.name in it && it.any { t -> "合同纠纷咨询" in t } } })
            Screens.save(main, "consult-1-serve-list")

            // A new message raises the row's unread count and replaces its preview.
            first.say("还有一个问题")
            // "1" is looked for among the row's texts as its unread count.
            assertTrue(Screens.waitFor { list.rows().any { first.name in it && "1" in it && it.any { t -> "还有一个问题" in t } } })

            // A new client reloads the list.
            val second = Peer.client()
            try {
                assertTrue(Screens.waitFor { list.rows().any { second.name in it } })
                // Pull to refresh keeps the list.
                val refresh = main.findViewById<SwipeRefreshLayout>(R.id.consultRefresh)
                // The listener is private, so it is read by reflection and called the way a pull
                // gesture would call it; the app must then clear the spinner itself.
                val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                refresh.isRefreshing = true
                (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
                assertTrue(Screens.waitFor { !refresh.isRefreshing })
                // Exactly two rows belong to these clients after the refresh, so the reload
                // neither drops nor duplicates them.
                assertEquals(2, list.rows().count { first.name in it || second.name in it })
            } finally {
                // Closing the second client ends its consult on the server, which the wait that
                // follows depends on.
                second.close(staff.id)
            }
            // A lost client reloads the list too.
            assertTrue(Screens.waitFor { list.rows().none { second.name in it } })

            // Tapping the row opens the chat with that client and clears its unread count.
            list.clickName(first.name)
            val intent = shadowOf(main).nextStartedActivity
            // Only the first started intent is checked; it must target ChatActivity and carry the
            // client's id as a string extra.
            assertEquals(ChatActivity::class.java.name, intent.component!!.className)
            assertEquals(first.id.toString(), intent.getStringExtra("client_id"))
            assertTrue(Screens.waitFor { list.rows().any { first.name in it && "1" !in it } })
            // Checks the view model's data as well as the displayed text, so a stale preview
            // cannot pass.
            assertEquals(0, fragment.mViewModel.previews.first { it.getClientId() == first.id.toString() }.unReadNum)
        } finally {
            first.close(staff.id)
        }
    }

    @Test
    fun aClientsMessageMovesItsRowToTheTopAndKeepsTheOthersInOrder() {
        val staff = TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val clients = List(3) { Peer.client() }
        try {
            val list = consultTab().first.findViewById<RecyclerView>(R.id.consultList)
            fun order() = list.names().filter { name -> clients.any { it.name == name } }
            // Waits for all three clients, then settle lets the remaining reloads finish, so the
            // order read next is stable.
            assertTrue(Screens.waitFor { order().size == 3 })
            settle()
            val (a, b, c) = order()
            clients.first { it.name == b }.say("补充材料")
            assertTrue(Screens.waitFor { order().first() == b })
            // For example, if the order was [a, b, c], a message from b gives [b, a, c]: only the
            // sender moves.
            assertEquals(listOf(b, a, c), order())
        } finally {
            clients.forEach { it.close(staff.id) }
        }
    }

    /**
     * Reads the online list as staff straight from the server, so the check does not depend on the
     * app's view of it.
     */
    private fun onlineLawyerIds() =
        Peer(TestServer.STAFF, TestServer.STAFF_PASSWORD).call("consultcenter/lawyer/onlinelist")
            .getAsJsonArray("data").map { it.asJsonObject["id"].asLong }

    @Test
    fun statusSpinnerSwitchesTheLawyerOnlyWhenChanged() {
        val lawyer = TestServer.loginAs("13900000002", TestServer.LAWYER_PASSWORD)
        lateinit var spinner: Spinner
        // The loaded offline state selects the second entry and sends nothing back.
        assertEquals(0, apiCalls("setLawyerStatus") {
            spinner = consultTab().first.findViewById(R.id.toolbarConsultState)
            assertTrue(Screens.waitFor { spinner.selectedItemPosition == 1 })
            settle()
        })
        assertFalse(lawyer.id in onlineLawyerIds())

        spinner.setSelection(0)
        // Choosing the first entry takes the lawyer online: the app confirms with the limit7Hint
        // toast and the server lists the lawyer.
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == spinner.context.getString(R.string.limit7Hint) })
        assertTrue(lawyer.id in onlineLawyerIds())
        spinner.setSelection(1)
        assertTrue(Screens.waitFor { lawyer.id !in onlineLawyerIds() })
    }

    @Test
    fun statusSpinnerFlipsBackWhenTheServerRefuses() {
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        lateinit var main: MainActivity
        // The own status can't be read (the network drops): the screen says so.
        apiCalls("getSelfStatus", failure = IOException("timeout")) {
            main = consultTab().first
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.other_error, "timeout") })
        }
        val spinner = main.findViewById<Spinner>(R.id.toolbarConsultState)
        settle()
        // With the status unreadable, the spinner stays on its first entry.
        assertEquals(0, spinner.selectedItemPosition)
        // A staff code other than the one restored below makes the server refuse the status
        // change.
        UserSession.currentUser!!.staffCode = 1002
        try {
            spinner.setSelection(1)
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "工号不匹配" })
            // After the refusal the app puts the spinner back on its previous entry.
            assertTrue(Screens.waitFor { spinner.selectedItemPosition == 0 })
        } finally {
            // Restored in finally, so the session's user is the same whatever the assertions did.
            UserSession.currentUser!!.staffCode = 1001
        }
    }

    @Test
    fun invitedLawyerJoinsFromTheNotification() {
        val lawyer = TestServer.loginAs(TestServer.LAWYER, TestServer.LAWYER_PASSWORD)
        val staff = Peer(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val client = Peer.client()
        try {
            // The invitation is sent through the server before the tab opens, so the notification
            // arrives on its own.
            staff.call("consultcenter/invitelawyer", "client_id" to "${client.id}", "lawyer_id" to "${lawyer.id}")
            val (main, fragment) = consultTab()
            main.findViewById<View>(R.id.navigation_message).performClick()
            var join: Pair<TextView, ClickableSpan>? = null
            assertTrue(Screens.waitFor {
                // Searches every TextView in the window for spanned text with a clickable span
                // whose text holds the join marker.
                join = textViews(main.window.decorView).firstNotNullOfOrNull { view ->
                    (view.text as? Spanned)?.let { text ->
                        text.getSpans(0, text.length, ClickableSpan::class.java).firstOrNull { text.contains(" 点击进入 ") }
                            ?.let { view to it }
                    }
                }
                join != null
            })
            // Calls the span's onClick the way a tap on the link would.
            join!!.second.onClick(join!!.first)
            // Joining must add the client's preview to the consult view model before the list is
            // checked.
            assertTrue(Screens.waitFor { fragment.mViewModel.previews.any { it.getClientId() == client.id.toString() } })
            main.findViewById<View>(R.id.nav_group_consult).performClick()
            val list = main.findViewById<RecyclerView>(R.id.consultList)
            assertTrue(Screens.waitFor { list.rows().any { client.name in it } })

            // Once the consult is over the lawyer finds the client in the history; a lawyer sees no summary.
            client.close(staff.id)
            val detail = openDetail(client)
            assertTrue(Screens.waitFor { client.name in detail.findViewById<TextView>(R.id.baseInfoText).text })
            assertEquals(View.GONE, detail.findViewById<View>(R.id.consultSummaryButton).visibility)
            // An empty summary text, together with the hidden button, shows that a lawyer gets no
            // summary.
            assertEquals("", detail.findViewById<TextView>(R.id.consultSummaryText).text.toString())
        } finally {
            // runCatching covers the normal case, where the client was already closed above.
            runCatching { client.close(staff.id) }
        }
    }
}
