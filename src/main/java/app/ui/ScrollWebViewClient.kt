/*
 * Forwards page-finished events to the scroll web view's optional callback and sends clicked links
 * to other apps instead of loading them.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velrebex.client.widget.ScrollWebView

class ScrollWebViewClient(
        private val webView:ScrollWebView):WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        webView.pageFinishedCallback?.invoke(view,url)
    }


    /**
     * Returns true when the context is an Activity and the url is non-null, so the page never
     * loads in place, even if starting the ACTION_VIEW intent fails; otherwise it returns false
     * and the web view loads the url itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        return when {
            webView.mContext is Activity && url!=null -> {
                val act = webView.mContext as Activity
                try {
                    val uri = Uri.parse(url)
                    act.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }catch (e:Exception) {
                    e.printStackTrace()
                }
                true
            }
            else-> false
        }
    }

}
