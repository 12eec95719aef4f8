/*
 * When a page finishes loading, textView5 is made visible; the view and URL arguments are ignored.
 */
package app.discovery.ui

import android.view.View
import android.webkit.WebView
import com.velrebex.client.discovery.ui.PieceViewActivity

class WebPageFinishedHandler(private val activity: PieceViewActivity) : (WebView?, String?) -> Unit {
    override fun invoke(view: WebView?, url: String?) {
        PieceViewActivity.getBindingOf(activity).textView5.visibility = View.VISIBLE
    }
}
