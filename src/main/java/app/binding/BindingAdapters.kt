package app.binding

import android.net.Uri
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.velrebex.client.widget.BadgeView
import com.velrebex.client.widget.ScrollWebView
import common.util.Logger
import java.util.Date

/**
 * Setters the data-binding classes call for their bound views (file facade BindingAdaptersKt).
 */
fun bindHide(view: View, hide: Boolean) {
    view.visibility = if (hide) View.GONE else View.VISIBLE
}

fun hide(view: View, hide: Boolean) = bindHide(view, hide)

fun bindImageUri(view: SimpleDraweeView, uri: Uri?) = view.setImageURI(uri, null)

fun bindDate(view: TextView, date: Date?) {
    view.text = date?.let { Logger.formatDate(it, "yyyy-MM-dd HH:mm") }
}

/** Time of day for today's dates, month and day for older ones. */
fun bindChatShortDate(view: TextView, date: Date?) {
    view.text = date?.let { Logger.formatDate(it, if (DateUtils.isToday(it.time)) "HH:mm" else "MM-dd") }
}

fun bindHtmlBody(view: ScrollWebView, body: String?) = view.setHtmlBody(body)

fun bindTags(view: TextView, tags: List<String>?) {
    view.text = tags?.joinToString("  ")
}

fun bindBadgeCount(view: BadgeView, count: Int) = view.setBadgeCount(count)

/** The same setter under the class name some binding classes use. */
object BindingAdapters {
    @JvmStatic
    fun bindHide(view: View, hide: Boolean) = app.binding.bindHide(view, hide)
}
