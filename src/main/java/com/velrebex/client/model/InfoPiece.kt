package com.velrebex.client.model

import android.text.SpannableStringBuilder
import common.util.appendColored
import common.util.colorOf
import com.velrebex.client.MyApplication
import com.velrebex.client.R

/**
 * Because id defaults to -1, a piece created without an id counts as an agreement through
 * isAgreement.
 */
data class InfoPiece(
    var pid: Int,
    var title: String,
    var id: Int = -1,
    var name: String = "",
    var time: String = "",
    var summary: String = "",  //简要描述
    var viewable: Boolean = true,  //是否可查看
    var content: String = "" //内容
) {

    // A negative id marks an agreement piece
    val isAgreement: Boolean
        get() = id < 0

    /**
     * Rebuilt on every read from the application's string and color resources, so
     * MyApplication.INSTANCE must be set up first.
     */
    val copyright: CharSequence
        get() {
            val builder = SpannableStringBuilder()

            val hint: CharSequence = MyApplication.INSTANCE.getText(R.string.piece_copyright_hint)
            val prefixed = builder.appendColored(hint, MyApplication.INSTANCE.colorOf(R.color.colorBar))
                .append("    ")
            val lastTip: CharSequence = MyApplication.INSTANCE.getText(R.string.piece_copyright)
            return prefixed.appendColored(lastTip, MyApplication.INSTANCE.colorOf(R.color.colorAccent))
        }
}
