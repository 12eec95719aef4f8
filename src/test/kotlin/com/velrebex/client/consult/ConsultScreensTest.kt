/*
 * Robolectric tests of support staff's consult screens: the history list and its name search, a
 * client's detail with info and record tabs, the summary editor, and the invite-lawyer list.
 * Clients are made through Peer on the test server and often given a consult that is already
 * closed. Screens are opened through Opened and all closed after each test. apiCalls runs a block,
 * counts the calls it makes to a named API and can make them fail, which the tests use to check
 * error toasts and cached reads.
 */
package com.velrebex.client.consult

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.chat.item.EvaluationItem
import app.chat.item.FileMessage
import app.chat.item.ImageMessage
import app.chat.item.TextMessage
import app.session.UserSession
import com.google.android.material.tabs.TabLayout
import com.velrebex.client.Peer
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.consult.adapter.InteractAdapter
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.ui.ClienteleDetailActivity
import com.velrebex.client.consult.ui.ConsultSummaryActivity
import com.velrebex.client.consult.ui.InviteLawyerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsultScreensTest {
    /**
     * Closing every screen that Opened opened keeps one test's activities out of the next.
     */
    @After
    fun closeScreens() = Opened.closeAll()

    /** A client served by the logged-in support staff in a consult now closed. */
    private fun pastClient(vararg lines: String): Peer = Peer.client().apply {
        lines.forEach { say(it) }
        close(UserSession.currentUser!!.id)
    }

    @Test
    fun historyListsPastClientsSearchableByName() {
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val first = pastClient("劳动合同问题")
        val second = pastClient("房产纠纷")
        val history = openHistory()
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(Screens.waitFor { list.names().containsAll(listOf(first.name, second.name)) })
        Screens.save(history, "consult-3-history")

        // The surrounding spaces are trimmed, so only the second client's row stays.
        history.findViewById<EditText>(R.id.searchEdit).setText(" ${second.name} ")
        Screens.idle()
        assertEquals(listOf(second.name), list.names())
        // Each row's last text is the client's name.
        assertEquals(listOf(second.name), list.rows().map { it.last() })
        history.findViewById<EditText>(R.id.searchEdit).setText("没有这个人")
        Screens.idle()
        // A search that matches no one leaves no rows.
        assertEquals(0, list.childCount)

        history.findViewById<EditText>(R.id.searchEdit).setText("")
        Screens.idle()
        list.clickName(first.name)
        val intent = shadowOf(history).nextStartedActivity
        assertEquals(ClienteleDetailActivity::class.java.name, intent.component!!.className)
        // The detail intent carries the client's id as a string under the "client" extra.
        assertEquals(first.id.toString(), intent.getStringExtra("client"))
    }

    @Test
    fun detailShowsInfoAndExpandsRecordsOnce() {
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        System.setProperty("app.file.base", TestServer.start().apiBase())
        val client = Peer.client()
        // The uploads return the references that the image and file messages below put in their
        // src fields.
        val image = client.upload("photo.png", ByteArray(64) { it.toByte() })
        val file = client.upload("notes.txt", "notes".toByteArray())
        client.say("劳动合同问题")
        // The image markup carries a width of 40 and a height of 30 beside the name and source.
        client.say("{img,name=[photo.png],src=($image),width=<40>,height=&30&}")
        client.say("{txt,name=[notes.txt],src=($file)}")
        client.say("{com,name=[good],src=(10)}")
        client.close(UserSession.currentUser!!.id)

        val detail = openDetail(client)
        val tabs = detail.findViewById<TabLayout>(R.id.clienteleTabLayout)
        assertEquals(detail.resources.getStringArray(R.array.history_tabs).toList(),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val base = detail.findViewById<TextView>(R.id.baseInfoText)
        assertTrue(Screens.waitFor { client.name in base.text })
        // With no summary written yet, the info tab shows no_data.
        assertTrue(detail.getString(R.string.no_data) in detail.findViewById<TextView>(R.id.consultSummaryText).text)
        Screens.save(detail, "consult-4-info")

        detail.findViewById<ViewPager>(R.id.clienteleViewPager).currentItem = 1
        val list = detail.findViewById<RecyclerView>(R.id.interactList)
        val adapter = list.adapter as InteractAdapter
        // At first the records tab holds a single row, the record's collapsed title.
        assertTrue(Screens.waitFor { list.childCount == 1 })
        // Reading the record fails once (the network drops): the screen says so, and the next tap reads it.
        apiCalls("getConsultRecord", failure = IOException("timeout")) {
            list.getChildAt(0).performClick()
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.other_error, "timeout") })
        }
        // Outside the block the call works, so the same tap now loads the record.
        list.getChildAt(0).performClick()
        // Six rows: the title row plus the five items said above, which are two texts, the image,
        // the file and the rating.
        assertTrue(Screens.waitFor { adapter.itemCount == 6 })
        assertEquals(listOf(TextMessage::class, TextMessage::class, ImageMessage::class, FileMessage::class, EvaluationItem::class)
            .map { it.java.simpleName }.sorted(), adapter.data.mapNotNull { it.chatItem?.javaClass?.simpleName }.sorted())
        list.scrollToPosition(0)
        settle()
        assertTrue(list.rows().flatten().any { "劳动合同问题" in it })
        Screens.save(detail, "consult-4-records")

        // A second tap on the record's title row collapses; expanding again reads the loaded record, not the server.
        val title = adapter.data.indexOfFirst { it.chatItem == null }
        list.scrollToPosition(title)
        settle()
        // A layout pass binds the image row again, and the tap collapses the record before the image is sized.
        val imageRow = adapter.data.indexOfFirst { it.chatItem is ImageMessage }
        adapter.bindViewHolder(list.findViewHolderForAdapterPosition(imageRow)!!, imageRow)
        list.findViewHolderForAdapterPosition(title)!!.itemView.performClick()
        // The collapse leaves only the title row.
        assertTrue(Screens.waitFor { adapter.itemCount == 1 })
        // apiCalls returns the call count, which must be 0 because expanding again reuses the
        // record already loaded.
        assertEquals(0, apiCalls("getConsultRecord") {
            list.getChildAt(0).performClick()
            assertTrue(Screens.waitFor { adapter.itemCount == 6 })
        })

        // The system builds the screen anew (rotation, restore): both tabs load again for the same client.
        val rebuilt = Opened.recreate(detail)
        assertTrue(Screens.waitFor { client.name in rebuilt.findViewById<TextView>(R.id.baseInfoText).text })
        assertTrue(Screens.waitFor { (rebuilt.findViewById<RecyclerView>(R.id.interactList).adapter?.itemCount ?: 0) > 0 })
    }

    private fun openSummary(detail: ClienteleDetailActivity): ConsultSummaryActivity {
        // The summary button is used only once the base info has loaded.
        assertTrue(Screens.waitFor { detail.findViewById<TextView>(R.id.baseInfoText).text.isNotEmpty() })
        detail.findViewById<android.view.View>(R.id.consultSummaryButton).performClick()
        // Peeking leaves the request queued, so the test can later take it with
        // nextStartedActivityForResult and answer it.
        val request = shadowOf(detail).peekNextStartedActivityForResult()
        assertEquals(ConsultSummaryActivity::class.java.name, request.intent.component!!.className)
        return Opened.open(ConsultSummaryActivity::class.java, request.intent).also { settle() }
    }

    @Test
    fun staffWritesTheSummaryAndTheInfoTabShowsIt() {
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val client = pastClient("公司法务")
        lateinit var detail: ClienteleDetailActivity
        // The record list can't be read (the network drops): the screen says so, the info tab works on.
        apiCalls("getConsultRecordList", failure = IOException("timeout")) {
            detail = openDetail(client)
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.other_error, "timeout") })
        }
        val summary = openSummary(detail)
        summary.findViewById<EditText>(R.id.sumNameEdit).setText("张伟")
        summary.findViewById<EditText>(R.id.sumCompanyEdit).setText("北京某科技有限公司")
        summary.findViewById<EditText>(R.id.sumGradeEdit).setText("A")
        Screens.save(summary, "consult-5-summary")
        summary.findViewById<android.view.View>(R.id.toolbarMenuRight).performClick()
        assertTrue(Screens.waitFor { summary.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(summary).resultCode)

        val request = shadowOf(detail).nextStartedActivityForResult
        // The summary's result intent is handed back to the detail screen as the system would do,
        // and the screen shows the new summary from it.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(summary).resultIntent)
        val shown = detail.findViewById<TextView>(R.id.consultSummaryText).text.toString()
        assertTrue(shown, "张伟" in shown && "北京某科技有限公司" in shown)
        val stored = Peer(TestServer.STAFF, TestServer.STAFF_PASSWORD)
            .call("consultcenter/clientele/getinformation", "clientele_id" to "${client.id}").getAsJsonObject("data")
        // The server stored all three fields that were typed.
        assertEquals(listOf("张伟", "北京某科技有限公司", "A"), listOf("name", "company", "grade").map { stored[it].asString })
    }

    @Test
    fun leavingTheSummaryWithChangesAsksFirst() {
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val detail = openDetail(pastClient("合同纠纷"))
        val unchanged = openSummary(detail)
        unchanged.findViewById<android.view.View>(R.id.toolbarMenuLeft).performClick()
        // With nothing changed, the left button leaves at once without asking.
        assertTrue(unchanged.isFinishing)

        val changed = openSummary(detail)
        changed.findViewById<EditText>(R.id.sumRemarkEdit).setText("回访")
        // Resetting first makes getLatestDialog return only a dialog opened by this tap.
        ShadowDialog.reset()
        changed.findViewById<android.view.View>(R.id.toolbarMenuLeft).performClick()
        // With a remark typed, the tap opens a dialog and does not finish the screen.
        assertFalse(changed.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(changed.getString(R.string.title_edit_client_info_updated),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the dialog lets the screen finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        assertTrue(changed.isFinishing)
    }

    private fun openInvite(chat: ChatActivity): InviteLawyerActivity {
        val tools = chat.findViewById<GridLayout>(R.id.toolBoxList)
        (0 until tools.childCount).map { tools.getChildAt(it) }
            .first { view -> textViews(view).any { it.text == chat.getString(R.string.invite_lawyer) } }.performClick()
        return Opened.open(InviteLawyerActivity::class.java, shadowOf(chat).nextStartedActivity)
    }

    @Test
    fun staffInvitesAnOnlineLawyerWhoThenJoins() {
        val staff = TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        val client = Peer.client()
        try {
            val (main, _) = consultTab()
            val consults = main.findViewById<RecyclerView>(R.id.consultList)
            // The client shows in the consult tab's list, and tapping the row opens its chat.
            assertTrue(Screens.waitFor { client.name in consults.names() })
            consults.clickName(client.name)
            val chat = Opened.open(ChatActivity::class.java, shadowOf(main).nextStartedActivity)
            val chatTexts = { textViews(chat.findViewById(R.id.chatList)).map { it.text.toString() } }
            assertTrue(Screens.waitFor { chatTexts().any { "您好" in it } })

            val invite = openInvite(chat)
            val lawyers = invite.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(Screens.waitFor { lawyers.rows().any { "陈律师" in it } })
            // A second lawyer is expected to be missing from the list.
            assertTrue(lawyers.rows().none { "刘律师" in it })
            Screens.save(invite, "consult-6-invite")
            invite.findViewById<EditText>(R.id.searchEdit).setText(" 正衡 ")
            Screens.idle()
            // The search is trimmed, and it matches exactly one lawyer.
            assertEquals(1, lawyers.childCount)
            invite.findViewById<EditText>(R.id.searchEdit).setText("华南")
            Screens.idle()
            assertEquals(0, lawyers.childCount)
            invite.findViewById<EditText>(R.id.searchEdit).setText("")
            Screens.idle()

            // The lawyer goes offline before the invite arrives: the server refuses, the screen says so and stays.
            val lawyer = Peer(TestServer.LAWYER, TestServer.LAWYER_PASSWORD)
            lawyer.offline()
            try {
                lawyers.getChildAt(0).findViewById<android.view.View>(R.id.actionButton).performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                // With the lawyer offline, the server refuses the invite and its message comes
                // back as a toast.
                assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() == "律师不在线" })
                assertFalse(invite.isFinishing)
            } finally {
                // Setting the status back to 1 in finally puts the lawyer online again for the
                // rest of this test and for later ones.
                lawyer.call("consultcenter/lawyer/statusset", "status" to "1")
            }
            lawyers.getChildAt(0).findViewById<android.view.View>(R.id.actionButton).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The confirm dialog names the chosen lawyer through clientele_invite_message.
            assertEquals(invite.getString(R.string.clientele_invite_message, "陈律师"),
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            assertTrue(Screens.waitFor { invite.isFinishing })
            assertEquals(lawyer.id, Peer(TestServer.STAFF, TestServer.STAFF_PASSWORD)
                .call("consultcenter/waitlawyer", "client_id" to "${client.id}")["lawyer_id"].asLong)
            // The chat shows a resource string looked up by its numeric id.
            assertTrue(Screens.waitFor { chatTexts().any { it == chat.getString(2131820605) } })

            // The invited lawyer now waits: the row is disabled and a tap asks nothing.
            val again = openInvite(chat)
            val rows = again.findViewById<RecyclerView>(R.id.recyclerView)
            // An invited lawyer's row shows the case_flow_send_process_request text.
            assertTrue(Screens.waitFor { rows.rows().any { chat.getString(R.string.case_flow_send_process_request) in it } })
            ShadowDialog.reset()
            rows.getChildAt(0).findViewById<android.view.View>(R.id.actionButton).performClick()
            // No dialog appears, because the row is disabled while the invite is pending.
            assertNull(ShadowDialog.getLatestDialog())

            // The lawyer joins: the chat greets them, and the list marks them as joined.
            lawyer.call("consultcenter/lawyerjoin", "client_id" to "${client.id}")
            // The greeting is formatted with the joined lawyer's name.
            assertTrue(Screens.waitFor { chatTexts().any { it == chat.getString(R.string.chat_greeting_prompt, "陈立") } })
            Screens.save(chat, "consult-7-joined")
            // The joined lawyer is cached: loading them again asks the server nothing.
            assertEquals(0, apiCalls("getUserById") { UserSession.loadUser("${lawyer.id}").blockingGet() })
            val joined = openInvite(chat).findViewById<RecyclerView>(R.id.recyclerView)
            // The lawyer's row now carries the lawyer label.
            assertTrue(Screens.waitFor { joined.rows().any { chat.getString(R.string.lawyer) in it } })
        } finally {
            // Closing the consult under the staff id frees the staff member even when an assertion
            // failed.
            client.close(staff.id)
        }
    }
}
