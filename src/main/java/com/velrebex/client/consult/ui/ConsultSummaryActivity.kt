/*
 * Edits a client's summary. The ClienteleInfo from the intent is bound to the layout through data
 * binding, and the toolbar gets cancel and submit buttons. Each summary field gets a hint and a
 * change watcher. hasChanges decides whether getErrorMessage returns the "updated" message or
 * null.
 */
package com.velrebex.client.consult.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.consult.ui.ResetSummaryRunnable
import app.consult.ui.SendSummaryAction
import app.consult.ui.SummaryBackAction
import app.consult.ui.SummaryEditTextsProvider
import app.consult.ui.SummaryTextWatcher
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.databinding.ActivityConsultSummaryBinding
import com.velrebex.client.main.ui.ToolBarActivity
import com.velrebex.client.model.ClienteleInfo
import com.velrebex.client.widget.HonsenEditText

class ConsultSummaryActivity : ToolBarActivity() {

    companion object IntentHelper {

        /**
         * The cast throws if the "info" extra is missing or is not a ClienteleInfo. createIntent
         * stores it under the same key.
         */
        fun getClientInfoFrom(intent: Intent) = intent.getSerializableExtra("info") as ClienteleInfo

        fun createIntent(context: Context, info: ClienteleInfo): Intent {
            return Intent(context, ConsultSummaryActivity::class.java)
                    .putExtra("info", info)
        }

    }

    /**
     * While false, getErrorMessage returns null; once true, it returns the "client info updated"
     * message.
     */
    var hasChanges = false

    override fun getErrorMessage(): String? {
        return if (hasChanges) getString(R.string.title_edit_client_info_updated) else null
    }

    lateinit var mModel: ClienteleInfo
    private val mEditTexts: Array<HonsenEditText> by Logger.lazyInit(SummaryEditTextsProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mModel = getClientInfoFrom(intent)
        val binding = Logger.bindContentView(this, R.layout.activity_consult_summary) as ActivityConsultSummaryBinding
        binding.setClienteleInfo(mModel)

        setToolbar(findViewById<Toolbar>(R.id.toolbar), showBack = false)
        setTitle(R.string.history_summary)
        setMenuButton(getString(R.string.cancel), true, SummaryBackAction(this))
        setMenuButton(getString(R.string.submit), false, SendSummaryAction(this))

        // 绑定输入框变化
        val hints = resources.getStringArray(R.array.clientele_info_title)
        // Hints are matched to fields by index, so clientele_info_title needs at least as many
        // entries as there are edit texts.
        mEditTexts.forEachIndexed { index, editText ->
            editText.hint = hints[index]
            editText.addTextChangedListener(SummaryTextWatcher(this, hints))
        }
        // Posted to the name field's message queue, so ResetSummaryRunnable runs after onCreate
        // returns rather than inside it.
        findViewById<HonsenEditText>(R.id.sumNameEdit).post(ResetSummaryRunnable(this))
    }
}
