/*
 * Shows a client's basic details and, for support staff, a consultation summary block. When the
 * view is created it reads the client id from the arguments and requests that client's information
 * on an IO thread. It maps the result with ConsultPreviewMapper and hands it on the main thread to
 * ClienteleInfoAction, with errors going through ActivityErrorBiConsumer. showClientInfo keeps the
 * model in clientInfo and renders both blocks as sized, colored spans. A result returned from
 * ConsultSummaryActivity is rendered the same way.
 */
package com.velrebex.client.consult.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.consult.ui.ClienteleInfoAction
import app.consult.ui.ClienteleInfoClickListener
import app.consult.ui.ConsultPreviewMapper
import common.util.Logger
import com.velrebex.client.R
import app.session.UserSession
import app.consult.model.ParticipantRole
import app.main.bindings.ActivityErrorBiConsumer
import com.velrebex.client.main.ui.BaseActivity
import com.velrebex.client.main.ui.BaseFragment
import com.velrebex.client.model.ClienteleInfo
import app.net.RetrofitProvider
import app.network.ConverterType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_clientele_info.*

class ClienteleInfoFragment(private var clientId: String = "") : BaseFragment() {
    // Kept in the arguments too: a fragment the system rebuilds has no id of its own.
    init { arguments = Bundle().apply { putString("client", clientId) } }

    // Last rendered model, set only in showClientInfo. It stays null until the first info or edit
    // result is shown.
    var clientInfo: ClienteleInfo? = null

    override fun getLayoutId() = R.layout.fragment_clientele_info

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 233 with RESULT_OK is handled. data!! throws if such a result carries
        // no intent, and the returned info replaces what is on screen.
        if (requestCode == 233 && resultCode == Activity.RESULT_OK) {
            val info = ConsultSummaryActivity.IntentHelper.getClientInfoFrom(data!!)
            showClientInfo(info)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toInt below throws NumberFormatException if the stored id is not numeric, including the
        // empty default.
        clientId = requireArguments().getString("client")!!
        val activity = activity as BaseActivity
        activity.setLoadingEnabled(false)
        val apiSource = RetrofitProvider
                .getService(ConverterType.RET_DATA)
                .getClienteleInformation(clientId.toInt())
                .subscribeOn(Schedulers.io())
                .map(ConsultPreviewMapper.instance)
        activity.showLoading()
        // The subscription goes into the activity's composite disposable, so its lifetime follows
        // the activity rather than this fragment.
        activity.compositeDisposable.add(Logger.subscribeOnSuccess(apiSource
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(ActivityErrorBiConsumer(activity)),
                ClienteleInfoAction(this)))

        // Roles other than support staff never see the summary button. Support staff get a click
        // listener instead.
        if (UserSession.role != ParticipantRole.SupportStaff) {
            consultSummaryButton
                    .visibility = View.GONE
        } else {
            consultSummaryButton
                    .setOnClickListener(ClienteleInfoClickListener(this))
        }
    }

    fun showClientInfo(info: ClienteleInfo) {
        clientInfo = info

        // Rows are taken by index, so clientele_info_title_base needs at least five entries in
        // this order.
        val baseInfoNames = resources.getStringArray(R.array.clientele_info_title_base)
        SpannableStringBuilder(createStyledText(getString(R.string.history_basic_info), isBold = true, isTitle = true))
                .append("\n")
                .appendRow(baseInfoNames[0], info.userName)
                .appendRow(baseInfoNames[1], info.region)
                .appendRow(baseInfoNames[2], Logger.formatAsDuration(info.consultDuration))
                .appendRow(baseInfoNames[3], info.consultTime.toString())
                .appendRow(baseInfoNames[4], info.visitUrl)
                .also {
                    // trim drops the newline left after the last row.
                    baseInfoText.text = it.trim()
                }

        // The summary block is filled only for support staff. For other roles, consultSummaryText
        // keeps whatever the layout gave it.
        if (UserSession.role == ParticipantRole.SupportStaff) {
            val infoNames = resources.getStringArray(R.array.clientele_info_title)
            // In this block a null value shows the no_data hint, and a value is bold only when it
            // is present.
            SpannableStringBuilder(createStyledText(getString(R.string.history_summary), isBold = true, isTitle = true))
                    .append("\n")
                    .appendRow(infoNames[0], info.name, valBold = true, showHintWhenNull = true)
                    .appendRow(infoNames[1], info.company, valBold = true, showHintWhenNull = true)
                    .appendRow(infoNames[2], info.address, valBold = true, showHintWhenNull = true)
                    .appendRow(infoNames[3], info.phone, valBold = true, showHintWhenNull = true)
                    .appendRow(infoNames[4], info.grade, valBold = true, showHintWhenNull = true)
                    .appendRow(infoNames[5], info.remark, valBold = true, showHintWhenNull = true)
                    .also {
                        consultSummaryText.text = it.trim()
                    }
        }
    }

    // Appends "title: " in the plain style, then the value, then a newline. A null value becomes
    // no_data when showHintWhenNull is set and an empty string otherwise. Boldness needs a
    // non-null value, so the hint is never bold. For example, a null region gives "Region: ", an
    // empty span and "\n".
    private fun SpannableStringBuilder.appendRow(
            title: String,
            value: String?,
            valBold: Boolean = false,
            showHintWhenNull: Boolean = false
    ) = append(createStyledText("$title: ", isBold = false, isTitle = false))
            .append(createStyledText(value
                    ?: if (showHintWhenNull) getString(R.string.no_data) else "",
                    isBold = valBold && value != null,
                    isTitle = false)
            )
            .append("\n")

    // Wraps the whole content in one color span and one size span. isBold picks the darker gray
    // and otherwise plain gray, so "bold" changes color only. isTitle picks 16sp and otherwise
    // 14sp.
    private fun createStyledText(
            content: CharSequence,
            isBold: Boolean,
            isTitle: Boolean
    ): SpannableString {
        val color = Logger.getColor(context!!, when {
            isBold -> R.color.colorDarkerGray
            else -> R.color.gray
        })
        // Converts sp to pixels with scaledDensity and adds 0.5 before truncating, which rounds to
        // the nearest pixel. For example, 14sp at 1.75 gives 24.5 + 0.5 = 25.
        val size = (when {
            isTitle -> 16F
            else -> 14F
        } * context!!.resources.displayMetrics.scaledDensity + 0.5F).toInt()
        return SpannableString(content).apply {
            setSpan(ForegroundColorSpan(color), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(size), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

}
