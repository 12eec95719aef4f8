package app.discovery.ui

import android.view.View
import android.webkit.WebView
import com.velrebex.client.discovery.ui.PieceViewActivity

class WebPageFinishedHandler(private val activity: PieceViewActivity) : (WebView?, String?) -> Unit {
    override fun invoke(view: WebView?, url: String?) {
        val cp = PieceViewActivity.getBindingOf(activity).textView5
        cp.visibility = View.VISIBLE
    }
}
