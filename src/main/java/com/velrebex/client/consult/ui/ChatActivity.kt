/*
 * Runs a consultation chat screen: a message list, a text input, an emoji grid and a tool box
 * panel. onCreate resolves the client id from the session role or the intent and wires views to
 * listener objects that receive this activity. It then starts the first load through the view
 * model, chosen by role. The emojiShowing and toolBoxShowing flags track the two bottom panels.
 * Back presses and hideAllPanels read these flags to close panels before anything else.
 * currentClientId in the companion is set in onCreate and cleared in onDestroy.
 */
package com.velrebex.client.consult.ui

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.file.ChatToolBox
import app.chat.file.EmojiTextWatcher as EmojiHelper
import app.consult.model.ParticipantRole
import app.consult.model.PermissionException
import app.consult.ui.ChatAdapterProvider
import app.consult.ui.ChatConfirmClickListener
import app.consult.ui.ChatErrorObserver
import app.consult.ui.ChatFocusChangeListener
import app.consult.ui.ChatInputTextWatcher
import app.consult.ui.ChatLayoutChangeListener
import app.consult.ui.ChatLongClickListener
import app.consult.ui.ChatMessagesObserver
import app.consult.ui.ImagePickerProvider
import app.consult.ui.ChatRefreshListener
import app.consult.ui.ConsultViewModelProvider
import app.consult.ui.EmojiInsertAction
import app.consult.ui.ImageSelectedAction
import app.consult.ui.LinearLayoutManagerProvider
import app.consult.ui.ScrollToBottomAction
import app.consult.ui.onRequestPermissionsResult
import app.imagepicker.ImagePicker
import common.util.Logger
import common.util.dpToPx
import common.util.hideIme
import common.util.screenWidth
import common.util.showIme
import common.util.toast
import app.net.ApiException
import app.session.CachedUserLoader
import app.session.UserSession
import com.velrebex.client.R
import com.velrebex.client.consult.adapter.ChatAdapter
import com.velrebex.client.consult.helper.EmojiAdapter
import com.velrebex.client.consult.viewmodel.ConsultViewModel
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.model.User

class ChatActivity : ToolBarActivity() {
    /**
     * Each lazy property is built on first access by a provider object that is then invoked with
     * ().
     */
    val mViewModel: ConsultViewModel by lazy {
        ConsultViewModelProvider(this)()
    }
    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManagerProvider(this)()
    }
    val chatAdapter: ChatAdapter by lazy {
        ChatAdapterProvider(this)()
    }
    private val mPictureManager: ImagePicker by lazy {
        ImagePickerProvider(this)()
    }
    lateinit var emojiHelper: EmojiHelper
    /**
     * These flags mirror panel visibility and change only through setEmojiVisible and
     * setToolBoxVisible.
     */
    var emojiShowing: Boolean = false
    var isAtBottom: Boolean = false
    var toolBoxShowing: Boolean = false
    val scrollToBottom = ScrollToBottomAction(this)

    override fun getErrorMessage(): String? {
        // Any load error gives the same generic load-failure text.
        return if (mViewModel.errorLiveData.value != null) {
            getString(R.string.error_during_load_chat)
        } else null
    }

    /**
     * Showing the panel hides the keyboard to make room, and hiding it brings the keyboard back to
     * the input. Passing focusInput = false skips the keyboard change, as hideAllPanels and
     * onBackPressed do.
     */
    fun setToolBoxVisible(visible: Boolean, focusInput: Boolean = true) {
        Logger.e("mIsToolBoxShowing: $toolBoxShowing -> $visible")
        if (visible) {
            findViewById<ViewGroup>(R.id.toolBoxList).visibility = View.VISIBLE
            if (focusInput) hideIme()
        } else {
            findViewById<ViewGroup>(R.id.toolBoxList).visibility = View.GONE
            if (focusInput) showIme(findViewById<AppCompatEditText>(R.id.chatInputEdit))
        }
        toolBoxShowing = visible
    }

    /**
     * This works like setToolBoxVisible, and also swaps the emoticon button icon between keyboard
     * and emoji so the button shows which mode a tap returns to.
     */
    fun setEmojiVisible(visible: Boolean, focusInput: Boolean = true) {
        Logger.e("mIsEmojiShowing: $emojiShowing -> $visible")
        if (visible) {
            findViewById<RecyclerView>(R.id.emojiList).visibility = View.VISIBLE
            findViewById<AppCompatImageButton>(R.id.emoticonButton)
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_keyboard))
            if (focusInput) hideIme()
        } else {
            findViewById<RecyclerView>(R.id.emojiList).visibility = View.GONE
            findViewById<AppCompatImageButton>(R.id.emoticonButton)
                    .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_emoji))
            if (focusInput) showIme(findViewById<AppCompatEditText>(R.id.chatInputEdit))
        }
        emojiShowing = visible
    }


    fun updateInputButtons(editable: Editable?) {
        // Text with only whitespace counts as empty. For example, "  " keeps the extra button
        // visible and hides send.
        val composing = editable != null && !editable.isBlank()
        findViewById<ImageView>(R.id.extraButton).visibility = if (composing) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.sendButton).visibility = if (composing) View.VISIBLE else View.GONE
    }

    fun updateAtBottom() {
        // With an empty list, itemCount - 1 is -1, which equals RecyclerView.NO_POSITION, so
        // isAtBottom is true.
        isAtBottom = layoutManager.findLastCompletelyVisibleItemPosition() == chatAdapter.itemCount - 1
        Logger.d(isAtBottom.toString())
    }

    /**
     * Panels close without reopening the keyboard, and only the open ones are touched.
     */
    fun hideAllPanels() {
        if (emojiShowing) setEmojiVisible(false, false)
        if (toolBoxShowing) setToolBoxVisible(false, false)
    }

    fun showConfirmDialog() {
        AlertDialog.Builder(this)
                .setMessage(R.string.confirm_close_chat)
                .setPositiveButton(R.string.confirm_ok, ChatConfirmClickListener(this))
                .setNegativeButton(R.string.confirm_cancel, null)
                .show()
    }

    fun inviteLawyer() {
        // If the permission check passes but clientId is null, nothing happens and no toast is
        // shown. The ids are converted to Int before the invite screen is opened.
        if (mViewModel.canInviteLawyer()) {
            mViewModel.clientId?.let {
                startActivity(InviteLawyerActivity.createIntent(this, it.toInt(), mViewModel.lawyerId?.toInt()))
            }
        } else {
            toast(getString(R.string.permission_invite_lawyer))
        }
    }

    fun takePhoto() {
        mPictureManager.openCamera()
    }

    fun choosePhoto() {
        mPictureManager.openGallery()
    }

    /**
     * The loop follows cause links to the innermost throwable, and the when picks the toast text
     * by that throwable's type. The stack trace printed is the one for the outer exception.
     */
    fun showPermissionError() {
        val error: Throwable = PermissionException(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        var e: Throwable = error
        var ex = e.cause
        while (ex != null) {
            e = ex
            ex = e.cause
        }
        when (e) {
            is ApiException -> toast(e.message)
            is PermissionException -> toast(getString(R.string.error_permission_denied, e.permission))
            else -> toast(getString(R.string.error_generic, e.message))
        }
        error.printStackTrace()
    }

    fun openFilePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, REQUEST_CODE_FILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The picture manager sees every result first. When it returns true, the result is treated
        // as consumed and nothing below runs.
        if (mPictureManager.handleActivityResult(requestCode, resultCode, intent,
                ImageSelectedAction(this))) {
            // Result consumed by the picture manager
            return
        }
        // A file is uploaded only on RESULT_OK for the file request code with a non-null data URI.
        // A cancelled pick or missing data is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILE) {
                intent?.data?.let {
                    mViewModel.uploadFile(it)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes any open panel, without showing the keyboard. The activity only
        // finishes when no panel is open.
        if (emojiShowing || toolBoxShowing) {
            if (emojiShowing) setEmojiVisible(false, false)
            if (toolBoxShowing) setToolBoxVisible(false, false)
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity)
        setToolbar(findViewById<Toolbar>(R.id.toolbar))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Non-client roles must be started with EXTRA_CLIENT_ID holding an integer string, or the
        // !! or toInt throws. A client uses its own session user, or the cached loader's user when
        // none is set.
        if (UserSession.role != ParticipantRole.Client) {
            val clientId = intent.getStringExtra(EXTRA_CLIENT_ID)
            currentClientId = clientId!!.toInt()
        } else {
            val user: User = UserSession.currentUser ?: CachedUserLoader()
            currentClientId = user.id.toInt()
        }

        mPictureManager.apply {
            // This sets the uCrop circle-dimmed-layer option to false in the picker's crop
            // options.
            cropOptions.optionBundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", false)
        }
        val chatList: RecyclerView = findViewById(R.id.chatList)
        chatList.adapter = chatAdapter
        chatList.layoutManager = layoutManager
        chatList.addOnLayoutChangeListener(ChatLayoutChangeListener(this))
        val emojiList: RecyclerView = findViewById(R.id.emojiList)
        emojiList.adapter = EmojiAdapter(EmojiInsertAction(this))
        Logger.e((screenWidth - dpToPx(16f)) / dpToPx(40f))
        // The span count is how many 40dp cells fit in the screen width minus 16dp, using integer
        // division. For example, at 3x density a 1080px screen gives (1080-48)/120 = 8 columns.
        emojiList.layoutManager = GridLayoutManager(this,
            (screenWidth - dpToPx(16f)) / dpToPx(40f))
        findViewById<AppCompatImageButton>(R.id.emoticonButton).setOnClickListener(IndexedClickListener(0, this))
        findViewById<AppCompatImageButton>(R.id.extraButton).setOnClickListener(IndexedClickListener(1, this))
        findViewById<AppCompatEditText>(R.id.chatInputEdit).setOnClickListener(IndexedClickListener(2, this))
        findViewById<AppCompatEditText>(R.id.chatInputEdit).setOnLongClickListener(ChatLongClickListener(this))
        findViewById<AppCompatEditText>(R.id.chatInputEdit).onFocusChangeListener = ChatFocusChangeListener(this)
        findViewById<AppCompatImageButton>(R.id.sendButton).setOnClickListener(IndexedClickListener(3, this))

        // emojiHelper is lateinit, so any use before this assignment throws.
        emojiHelper = EmojiHelper(findViewById<AppCompatEditText>(R.id.chatInputEdit))

        ChatToolBox(this, findViewById<GridLayout>(R.id.toolBoxList))
        mViewModel.items.observe(this, ChatMessagesObserver(this))
        mViewModel.errorLiveData.observe(this, ChatErrorObserver(this))

        findViewById<SwipeRefreshLayout>(R.id.chatRefresh).setOnRefreshListener(ChatRefreshListener(this))

        findViewById<AppCompatEditText>(R.id.chatInputEdit).addTextChangedListener(ChatInputTextWatcher(this))
        // With null, the buttons start in the empty-input state: extra is shown and send is
        // hidden.
        updateInputButtons(null)

        // A client always loads the record list. Lawyers and support staff load chat content,
        // scrolling to the bottom, unless START_SESSION_ENABLE is false; in that case they load
        // the record list. Any other role throws, so the screen cannot open for it.
        when (UserSession.role) {
            ParticipantRole.Client -> {
                title = getString(R.string.doctor_title)
                mViewModel.updateClientId(currentClientId!!.toString())
                findViewById<SwipeRefreshLayout>(R.id.chatRefresh).isRefreshing = true
                mViewModel.bindActivity(this)
                mViewModel.loadRecordList()
            }
            ParticipantRole.Lawyer, ParticipantRole.SupportStaff -> {
                mViewModel.updateClientId(currentClientId!!.toString())
                findViewById<SwipeRefreshLayout>(R.id.chatRefresh).isRefreshing = true
                if (intent.getBooleanExtra(START_SESSION_ENABLE, true)) {
                    mViewModel.loadChatContent(scrollToBottom)
                } else {
                    mViewModel.loadRecordList()
                }
                title = intent.getStringExtra(KEY_CLIENT_NAME)
            }
            else -> {
                throw IllegalStateException("illegal identity: ${UserSession.role}")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu appears only for non-client roles whose intent has START_SESSION_ENABLE true.
        // Here a missing extra defaults to false, while onCreate defaults it to true.
        if (UserSession.role == ParticipantRole.Client ||!intent.getBooleanExtra(START_SESSION_ENABLE, false)) {
            return super.onCreateOptionsMenu(menu)
        }
        menuInflater.inflate(R.menu.menu_chat, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This resets the shared client id and cancels any transfers the chat adapter is running.
        currentClientId = null
        chatAdapter.cancelTransfers()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.chatDetail) {
            // The detail item comes from the menu, which only non-client roles started with the
            // session flag get. EXTRA_CLIENT_ID must be present there, or the !! throws.
            val clientId = intent.getStringExtra(EXTRA_CLIENT_ID)
            val clientName = intent.getStringExtra(KEY_CLIENT_NAME)
            startActivity(ClienteleDetailActivity.newIntent(this, clientId!!, clientName))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the framework call, the request code and grant results go to the imported
        // onRequestPermissionsResult helper.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        private const val EXTRA_CLIENT_ID = "client_id"
        private const val KEY_CLIENT_NAME = "client_name"
        private const val START_SESSION_ENABLE = "start_session_enable"

        /**
         * onActivityResult checks this code only after the picture manager has declined the
         * result.
         */
        private const val REQUEST_CODE_FILE = 0x1012

        /**
         * The value can be read from anywhere but set only inside ChatActivity. It stays null
         * while no chat screen has set it.
         */
        var currentClientId: Int? = null
            private set

        /**
         * This packs the three extras that onCreate, onCreateOptionsMenu and onOptionsItemSelected
         * read back. clientId is passed as a string, and onCreate parses it with toInt for
         * non-client roles.
         */
        fun createIntent(context: Context, clientId: String, clientName: String, startSessionEnable: Boolean): Intent {
            return Intent(context, ChatActivity::class.java)
                .putExtra(EXTRA_CLIENT_ID, clientId)
                .putExtra(KEY_CLIENT_NAME, clientName)
                .putExtra(START_SESSION_ENABLE, startSessionEnable)
        }
    }
}
