/*
 * Robolectric tests of the consult chat screen against a live test server, seen from both sides.
 * The app logs in as a client or as support staff and opens ChatActivity, while Peer plays the
 * other party over plain HTTP and reads back what the server stored. The private helpers read the
 * adapter as strings, type and send, open toolbox entries and wait for a row's view holder.
 * Documents serves a file that has no path. The two activity controllers are kept in fields so
 * that tearDown can destroy them, and most tests close the client's consult in a finally block so
 * the staff member is free again for later tests.
 */
package com.velrebex.client.consult

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.os.Environment
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.item.ChatFile
import app.chat.item.EmptyMessage
import app.chat.item.EvaluationItem
import app.chat.item.EvaluationMessage
import app.chat.item.EvaluationRating
import app.chat.item.FileMessage
import app.chat.item.ImageMessage
import app.chat.item.SystemMessage
import app.chat.item.TextMessage
import app.net.RetrofitProvider
import app.network.ConverterType
import app.session.UserSession
import com.velrebex.client.Peer
import com.velrebex.client.R
import com.velrebex.client.Screens
import com.velrebex.client.TestServer
import com.velrebex.client.consult.chat.FileChatHolder
import com.velrebex.client.consult.chat.ImageChatHolder
import com.velrebex.client.consult.ui.ChatActivity
import com.velrebex.client.consult.ui.ClienteleDetailActivity
import com.velrebex.client.main.ui.MainActivity
import com.velrebex.client.ui.ScaleImageActivity
import common.util.toUploadPart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/** Registers a new client on the server and returns its phone. */
private fun newClient() = Peer.register().phone!!

/**
 * Asks the server to start a consult for this peer. beginChat is true when a staff member takes it
 * at once and false when it is queued, and the queue test's loop relies on this.
 */
private fun Peer.connect() = call("consultcenter/clientele/trytoconnect?visitUrl=web&address=a/b").getAsJsonObject("data")["beginChat"].asBoolean
/** The active consult's messages of that client, as the server holds them ("" while there is none). */
private fun Peer.content(clientId: Any) =
    runCatching { call("consultcenter/getchatcontent?client_id=$clientId").getAsJsonObject("data")["content_list"].toString() }.getOrDefault("")
private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

/**
 * Text rows give their text and every other item gives its tag, so one list of strings covers
 * messages, system notes and ratings alike.
 */
private fun ChatActivity.texts() = chatAdapter.data.map { if (it is TextMessage) it.text else it.tag }
private fun ChatActivity.input() = findViewById<EditText>(R.id.chatInputEdit)
/**
 * Sets the text before clicking so the send button sees a non-blank input.
 */
private fun ChatActivity.send(text: String) {
    input().setText(text)
    findViewById<View>(R.id.sendButton).performClick()
}
/**
 * Opens the toolbox with the extra button, then picks the cell whose texts contain the title
 * string; first() throws if no cell matches.
 */
private fun ChatActivity.tool(title: Int): View {
    findViewById<View>(R.id.extraButton).performClick()
    val box = findViewById<ViewGroup>(R.id.toolBoxList)
    return (0 until box.childCount).map { box.getChildAt(it) }.first { getString(title) in Screens.texts(it) }
}
private inline fun <reified T : RecyclerView.ViewHolder> ChatActivity.holder(crossinline match: (Any) -> Boolean): T {
    val list = findViewById<RecyclerView>(R.id.chatList)
    // indexOfLast picks the newest matching row.
    val pos = chatAdapter.data.indexOfLast { match(it) }
    list.scrollToPosition(pos)
    // Scrolling binds the row only on a later layout pass, so the helper waits before reading the
    // holder; the reified cast fails if the row has another holder type.
    Screens.waitFor { list.findViewHolderForAdapterPosition(pos) != null }
    return list.findViewHolderForAdapterPosition(pos) as T
}

/** A document provider: its files have a display name and no file path. */
class Documents : ContentProvider() {
    override fun onCreate() = true
    /**
     * Only the display-name column gets a value, and every other column asked for, a path column
     * included, comes back null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply { addRow(projection!!.map { if (it == OpenableColumns.DISPLAY_NAME) "报价.pdf" else null }) }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.filesDir, "document"), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun getType(uri: Uri) = "application/pdf"
    /**
     * The provider is read-only: insert returns null and delete and update change 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * Native graphics mode makes views draw into real bitmaps, which the emoji pixel check needs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
    /**
     * The field stays null when a test never opens that screen, and tearDown skips it then.
     */
    private var main: ActivityController<MainActivity>? = null
    private var chat: ActivityController<ChatActivity>? = null

    /** Closes the screens, so no socket, bus subscriber or open-chat id outlives the test. */
    @After
    fun tearDown() {
        // The chat is destroyed before main, and the logout that follows also clears the session
        // that loginAs set up.
        chat?.destroy()
        main?.destroy()
        UserSession.logout()
    }

    /** The app's start as this phone's client: the consult tab starts the chat. */
    private fun openClientChat(phone: String): ChatActivity {
        // The phone was registered through Peer with Peer.PASSWORD, so that password logs the app
        // in.
        TestServer.loginAs(phone, Peer.PASSWORD)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits until the server counts a socket for this phone before the tab opens the chat.
        assertTrue(Screens.waitFor { TestServer.start().sockets(phone) > 0 })
        main!!.get().navigationHelper.selectTab(R.id.nav_group_consult, null)
        // nextStartedActivity takes the intent the tab fired, which must name ChatActivity, and
        // the chat controller is then built from it.
        val intent = shadowOf(main!!.get()).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, intent.component!!.className)
        chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        return chat!!.get()
    }

    /** Support staff opens a client's chat as the serve list does. */
    private fun openStaffChat(client: Peer): ChatActivity {
        TestServer.loginAs(TestServer.STAFF, TestServer.STAFF_PASSWORD)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(Screens.waitFor { TestServer.start().sockets(TestServer.STAFF) > 0 })
        val intent = ChatActivity.createIntent(main!!.get(), client.id.toString(), client.name, true)
        chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        // connecting turns true once the chat with this client is live; the queue test checks that
        // it stays false while the client is waiting.
        assertTrue(Screens.waitFor { chat!!.get().mViewModel.connecting })
        return chat!!.get()
    }

    /**
     * Registers a new client and asserts the server gave it a staff member at once, with no queue.
     */
    private fun connectedClient() = Peer.register().also { assertTrue(it.connect()) }

    private fun pull(chat: ChatActivity) {
        val refresh = chat.findViewById<SwipeRefreshLayout>(R.id.chatRefresh)
        // The spinner is shown first, as a real pull would do, before the listener fires.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun clientOpensChatWithEarlierRecordsAndOlderOnPull() {
        val phone = newClient()
        val me = Peer(phone, Peer.PASSWORD)
        for (text in listOf("第一次咨询", "第二次咨询")) {
            assertTrue(me.connect())
            me.say(text)
            me.close(Peer.staff.id)
            Thread.sleep(1100) // the server's record times count whole seconds
        }
        val chat = openClientChat(phone)
        assertEquals(chat.getString(R.string.doctor_title), chat.findViewById<android.widget.TextView>(R.id.toolbarText).text)
        assertTrue(Screens.waitFor { "第二次咨询" in chat.texts() })
        // Only the latest consult's records load on opening; the earlier one appears only after a
        // pull.
        assertFalse("第一次咨询" in chat.texts())
        pull(chat)
        assertTrue(Screens.waitFor { "第一次咨询" in chat.texts() })
        pull(chat)
        // The second pull finds nothing older, and the adapter shows an EmptyMessage row.
        assertTrue(Screens.waitFor { chat.chatAdapter.data.any { it is EmptyMessage } })
        Screens.save(chat, "chat-1-client-records")
    }

    @Test
    fun staffOpensClientChatWithTitleMenuAndPanels() {
        val client = connectedClient()
        client.say("合同纠纷")
        try {
            val chat = openStaffChat(client)
            assertTrue(Screens.waitFor { "合同纠纷" in chat.texts() })
            assertEquals(client.name, chat.findViewById<android.widget.TextView>(R.id.toolbarText).text)
            // The chatDetail menu item handles the action by starting ClienteleDetailActivity.
            assertTrue(chat.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.chatDetail, 0))
            assertEquals(ClienteleDetailActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)

            val tools = chat.findViewById<View>(R.id.toolBoxList)
            val emoji = chat.findViewById<View>(R.id.emojiList)
            chat.findViewById<View>(R.id.extraButton).performClick()
            assertTrue(tools.isShown)
            assertTrue(Screens.texts(tools).containsAll(listOf(chat.getString(R.string.invite_lawyer), chat.getString(R.string.finish_chat))))
            chat.findViewById<View>(R.id.emoticonButton).performClick()
            // The emoji button swaps panels: the emoji list shows and the toolbox hides.
            assertTrue(emoji.isShown && !tools.isShown)
            chat.onBackPressed()
            // Back closes the open panel and leaves the activity running.
            assertFalse(emoji.isShown || tools.isShown || chat.isFinishing)
            Screens.save(chat, "chat-2-staff")
        } finally {
            client.close(Peer.staff.id)
        }
    }

    @Test
    fun clientQueuesWhileStaffIsBusyThenConnectsAndSendsText() {
        val peers = mutableListOf<Peer>()
        // Peers are registered until one is queued, meaning connect returned false, or until six
        // exist. That fills the staff member's slots with at most six peers.
        do {
            val peer = Peer.register()
            peers += peer
        } while (peer.connect() && peers.size < 6)
        val phone = newClient()
        try {
            val chat = openClientChat(phone)
            chat.send("在吗")
            assertTrue(Screens.waitFor { chat.chatAdapter.data.any { it is SystemMessage } })
            // The peer that ended the loop waits first in line, so the app's client is told it is
            // second, which is consult_line_up formatted with 2.
            assertTrue(chat.getString(R.string.consult_line_up, 2) in chat.texts())
            assertFalse(chat.mViewModel.connecting)

            // Two consults are closed because the first free slot goes to the queued peer ahead,
            // and only the second one frees room for this client.
            peers[0].close(Peer.staff.id)
            peers[1].close(Peer.staff.id)
            chat.send("在吗")
            assertTrue(Screens.waitFor { chat.mViewModel.connecting })
            // The server's record for this client shows the message once the resend connected it.
            assertTrue(Screens.waitFor { "在吗" in Peer.staff.content(UserSession.user.id) })
            // The server can't place this machine's address: the app sends its own Unknown one.
            assertEquals("Unknown/Unknown", Peer.staff.call("consultcenter/clientele/getinformation",
                "clientele_id" to "${UserSession.user.id}").getAsJsonObject("data")["region"].asString)
        } finally {
            (peers + Peer(phone, Peer.PASSWORD)).forEach { runCatching { it.close(Peer.staff.id) } }
        }
    }

    @Test
    fun sendButtonForNonBlankTextSendsToOthersAndTheirsArriveLive() {
        val client = connectedClient()
        try {
            val chat = openStaffChat(client)
            val send = chat.findViewById<View>(R.id.sendButton)
            chat.input().setText("   ")
            // A blank input keeps the send button hidden and the extra button in its place.
            assertFalse(send.isShown)
            assertTrue(chat.findViewById<View>(R.id.extraButton).isShown)
            chat.input().setText("请讲")
            assertTrue(send.isShown)
            send.performClick()
            // Sending empties the input, which hides the send button again.
            assertEquals("", chat.input().text.toString())
            assertFalse(send.isShown)
            assertTrue(Screens.waitFor { "请讲" in client.content(client.id) })

            client.say("好的")
            // The client's reply reaches the open chat live, with no refresh.
            assertTrue(Screens.waitFor { "好的" in chat.texts() })
            Screens.save(chat, "chat-3-text")
        } finally {
            client.close(Peer.staff.id)
        }
    }

    @Test
    fun emojiPanelInsertsNameShownAsImage() {
        val chat = openClientChat(newClient())
        // A pasted page break stays as it is; an emoji typed on the keyboard becomes its name.
        chat.input().setText("第一页\u000C第二页")
        assertEquals("第一页\u000C第二页", chat.input().text.toString())
        chat.input().setText("\uD83D\uDE00")
        assertEquals(":smile:", chat.input().text.toString())
        chat.input().setText("")
        chat.findViewById<View>(R.id.emoticonButton).performClick()
        val list = chat.findViewById<RecyclerView>(R.id.emojiList)
        Screens.idle()
        // The panel shows one cell for each file in the assets' emoji folder.
        assertEquals(chat.assets.list("emoji")!!.size, list.adapter!!.itemCount)
        // The first cell inserts :smile:, which the typed emoji above also turned into.
        list.getChildAt(0).performClick()
        assertEquals(":smile:", chat.input().text.toString())
        // The seven characters of :smile: carry exactly one ImageSpan, which shows the name as a
        // picture.
        assertEquals(1, chat.input().text.getSpans(0, 7, ImageSpan::class.java).size)
        // Every cell's image is decoded by Fresco and drawn, once faded in as the host's clock moves on.
        val icons = (0 until list.childCount).map { list.getChildAt(it).findViewById<View>(R.id.emojiIcon) }
        assertTrue(Screens.waitFor {
            // Each poll moves the main looper's clock on by 100 ms, so the fade-in animation
            // advances between draws.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            // Each icon is drawn into a 32×32 bitmap. The top byte of the centre pixel (getPixel
            // ushr 24) is its alpha, and 0xff means fully opaque with the fade finished.
            icons.all { icon -> Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).also { icon.draw(Canvas(it)) }.getPixel(16, 16) ushr 24 == 0xff }
        })
        Screens.save(chat, "chat-4-emoji")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the native BitmapFactory.decodeFile needs java.io opened to it
    fun galleryImageIsCroppedUploadedSentAndOpensScaled() {
        val client = connectedClient()
        try {
            val chat = openStaffChat(client)
            // Without the storage permission granted, the gallery tool would not reach the picker.
            shadowOf(chat.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            chat.tool(R.string.gallery).performClick()
            val pick = shadowOf(chat).nextStartedActivityForResult
            assertEquals("image/*", pick.intent.type)
            val picked = File(chat.cacheDir, "photo.png")
            // A 40×30 PNG is written with javax.imageio, which runs on the host JVM.
            ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked)
            // The file Uri comes back as the gallery's result, and the app then starts the crop
            // step.
            shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

            val crop = shadowOf(chat).nextStartedActivityForResult
            assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.component!!.className)
            // Copying the picked file to the crop's OutputUri puts an image where the app reads
            // the cropped result once RESULT_OK arrives.
            picked.copyTo(File(crop.intent.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!.path!!))
            shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
            // The server stores image messages in the {img,name=[...]} markup, so this text in the
            // client's content means the upload was sent.
            assertTrue(Screens.waitFor { "{img,name=[" in client.content(client.id) })
            // The local row counts as sent once its image has a non-empty src.
            assertTrue(Screens.waitFor { chat.chatAdapter.data.any { it is ImageMessage && it.image.src.isNotEmpty() } })

            // Tapping the image opens ScaleImageActivity, and a tap on its photo view closes it
            // again.
            chat.holder<ImageChatHolder> { it is ImageMessage }.imageView.performClick()
            val scaled = Robolectric.buildActivity(ScaleImageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
            scaled.findViewById<View>(R.id.photoView).performClick()
            assertTrue(scaled.isFinishing)
        } finally {
            client.close(Peer.staff.id)
        }
    }

    @Test
    fun fileIsUploadedSentAndTheOthersFileDownloadsAndOpens() {
        // Points the app.file.base property at the test server's API base before any file is
        // uploaded or fetched.
        System.setProperty("app.file.base", TestServer.start().apiBase())
        // As on a device, the public folders (Download) lie under the external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        val client = connectedClient()
        try {
            val chat = openStaffChat(client)
            shadowOf(chat.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The file picker hands back this Uri.
            fun pick(uri: Uri) {
                chat.tool(R.string.upload_file).performClick()
                shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
            val mine = File(chat.cacheDir, "合同.pdf").apply { writeText("contract") }
            // A plain file Uri has a path, so the file is sent under its own name.
            pick(Uri.fromFile(mine))
            assertTrue(Screens.waitFor { "{pdf,name=[合同.pdf],src=(" in client.content(client.id) })
            // A chat row built from a resource string formatted with the file name confirms the
            // send on the staff's side.
            assertTrue(Screens.waitFor { chat.getString(R.string.fixed_7f11006a, "合同.pdf") in chat.texts() })

            // A document picker's Uri has no file path: the file goes under its display name.
            Robolectric.setupContentProvider(Documents::class.java, "documents")
            File(chat.filesDir, "document").writeText("offer")
            // Back closes the toolbox the previous pick left open before tool() opens it again.
            chat.onBackPressed()
            pick(Uri.parse("content://documents/document/7"))
            assertTrue(Screens.waitFor { "{pdf,name=[报价.pdf],src=(" in client.content(client.id) })

            // A FileProvider's Uri answers no file path column.
            val shared = File(chat.cacheDir, "shared/证据清单.txt").apply { parentFile!!.mkdirs(); writeText("evidence") }
            chat.onBackPressed()
            // The authority given must be one the app's manifest declares for FileProvider, or
            // getUriForFile throws.
            pick(FileProvider.getUriForFile(chat, "com.velrebex.client.selfupdate.fileprovider", shared))
            assertTrue(Screens.waitFor { "{txt,name=[证据清单.txt],src=(" in client.content(client.id) })

            // The client sends a file of its own; the staff downloads it, then opens it.
            val theirs = File(chat.cacheDir, "notes.txt").apply { writeText("some notes") }
            // The file is uploaded through the app's own service with the RET_HASH converter,
            // which yields the hash that a file message uses as its src.
            val hash = RetrofitProvider.getService(ConverterType.RET_HASH).uploadFile(Uri.fromFile(theirs).toUploadPart("upload"), 0, "consult").blockingGet()
            // The client then sends a file message in the server's markup that points at that
            // hash.
            client.call("consultcenter/sendchat?content=${enc("{txt,name=[说明.txt],src=($hash)}")}&is_client=1")
            assertTrue(Screens.waitFor { chat.chatAdapter.data.any { it is FileMessage && !it.isMine } })
            val row = chat.holder<FileChatHolder> { it is FileMessage && !it.isMine }
            // Before the download, the row shows the empty-status string and a file size.
            assertTrue(Screens.waitFor { row.statusText.text == chat.getString(R.string.chat_file_empty) && row.fileSizeText.text.isNotEmpty() })
            row.content.performClick()
            // The first tap downloads the file, and a row whose text begins with the formatted
            // resource string shows the download is done.
            assertTrue(Screens.waitFor { chat.texts().any { it.startsWith(chat.getString(R.string.fixed_7f110066, "")) } })
            // A progress of 1f stored under the file's hash marks the download as complete.
            assertEquals(1f, ChatFile.progress[hash])
            assertEquals("", row.statusText.text.toString())
            row.content.performClick()
            // Once the file is downloaded, a second tap opens it with an ACTION_VIEW intent and
            // does not download it again.
            assertTrue(Screens.waitFor { shadowOf(chat).nextStartedActivity?.action == Intent.ACTION_VIEW })
            Screens.save(chat, "chat-6-file")
        } finally {
            client.close(Peer.staff.id)
        }
    }

    @Test
    fun staffFinishesChatAfterConfirm() {
        val client = connectedClient()
        try {
            val chat = openStaffChat(client)
            chat.tool(R.string.finish_chat).performClick()
            (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(Screens.waitFor { chat.getString(R.string.evaluation_from_staff) in chat.texts() })
        } finally {
            client.close(Peer.staff.id)
        }
    }

    @Test
    fun clientRatesOnceThenReconnectsOnNextMessage() {
        val phone = newClient()
        try {
            val chat = openClientChat(phone)
            val id = UserSession.user.id
            chat.send("请问")
            assertTrue(Screens.waitFor { "请问" in Peer.staff.content(id) })
            // The staff member asks the server to send the rating form to this client.
            Peer.staff.call("consultcenter/clientele/sendfeedscore?to_id=$id")
            assertTrue(Screens.waitFor { chat.findViewById<View>(R.id.submit) != null })
            val submit = chat.findViewById<View>(R.id.submit)
            // Submitting with no rating chosen adds no EvaluationItem.
            submit.performClick()
            Screens.idle()
            assertFalse(chat.chatAdapter.data.any { it is EvaluationItem })
            chat.findViewById<View>(R.id.good).performClick()
            submit.performClick()
            // The second submit is a double tap, and the count below shows it still adds only one
            // rating.
            submit.performClick()
            assertTrue(Screens.waitFor { chat.getString(R.string.fixed_7f110038) in chat.texts() })
            assertEquals(1, chat.chatAdapter.data.count { it is EvaluationItem })
            // The rating art is image files, which Fresco can decode.
            EvaluationRating.values().flatMap { listOf(it.image, it.imageHighlight) }
                .forEach { assertNotNull(BitmapFactory.decodeResource(chat.resources, it)) }
            assertFalse(chat.chatAdapter.data.any { it is EvaluationMessage })
            // After rating, the consult has ended and the chat is no longer connected.
            assertFalse(chat.mViewModel.connecting)

            // The next message the client sends starts a new consult, which the staff member then
            // sees.
            chat.send("我又来了")
            assertTrue(Screens.waitFor { "我又来了" in Peer.staff.content(id) })
            Screens.save(chat, "chat-7-rated")
        } finally {
            runCatching { Peer(phone, Peer.PASSWORD).close(Peer.staff.id) }
        }
    }

    @Test
    fun noResponseWarningAfterFiveMinutes() {
        // RxJava timers default to the computation scheduler, and moving them onto the main thread
        // lets ShadowLooper's clock drive them.
        RxJavaPlugins.setComputationSchedulerHandler { AndroidSchedulers.mainThread() }
        val phone = newClient()
        try {
            val chat = openClientChat(phone)
            chat.send("有人吗")
            assertTrue(Screens.waitFor { "有人吗" in Peer.staff.content(UserSession.user.id) })
            val warning = chat.getString(R.string.consult_no_response_warning)
            ShadowLooper.idleMainLooper(4, TimeUnit.MINUTES)
            // Four minutes of looper time is not enough for the warning.
            assertFalse(warning in chat.texts())
            // The timer runs on Robolectric's clock; the app's own check reads the wall clock, moved on alike.
            chat.mViewModel.startMillis -= TimeUnit.MINUTES.toMillis(5)
            ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
            assertTrue(warning in chat.texts())
        } finally {
            // The scheduler handler is reset so later tests get the real computation scheduler
            // again.
            RxJavaPlugins.setComputationSchedulerHandler(null)
            runCatching { Peer(phone, Peer.PASSWORD).close(Peer.staff.id) }
        }
    }
}
