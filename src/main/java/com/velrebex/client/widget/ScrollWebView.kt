/*
 * WebView that renders HTML fragments at full content height. setHtmlBody wraps a body with an
 * onload script, a viewport tag and padding styles, rewrites protocol-relative sources to https,
 * and loads the result as base64 data. onMeasure reports a near-unbounded height limit, and the
 * client set in init forwards each finished page to the callback from setOnPageFinished.
 */
package com.velrebex.client.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.util.Base64
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.net.getApiBaseUrl

class ScrollWebView @JvmOverloads constructor(val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(mContext, attrs, defStyleAttr) {
    /**
     * Read when a page finishes, so it can be set at any time before that.
     */
    internal var pageFinishedCallback: ((WebView, String?) -> Unit)? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Int.MAX_VALUE shr 2 fits in the MeasureSpec size bits; with AT_MOST the view grows to
        // its content's height instead of the parent's limit.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        )
    }

    fun setHtmlBody(body: String?) {
        // A null body loads nothing and leaves the current page in place.
        if (body != null) {
            val stringBuilder = StringBuilder()
            // On load the script stretches every img to full width with auto height and points
            // each ueditor_file link at the API base URL plus file/preview/ and its data_hash
            // attribute.
            val html: String = stringBuilder.append("<script type='text/javascript'> " + "window.onload = function(){" + "var img = document.getElementsByTagName('img');" + "for(var i = 0; i < img.length; i++){" + "img[i].style.width = '100%'; " + "img[i].style.height ='auto';" + "}" + "var dl = document.getElementsByClassName('ueditor_file');" + "for(var i = 0; i < dl.length; i++){" + "dl[i].href = \"").append(getApiBaseUrl()).append("file/preview/\" + dl[i].getAttribute(\"data_hash\");").append("}")
                .append("}</script>")
                .toString() + "<html><head>" + "<meta name=\"viewport\" content=\"width=device-width, densitydpi=device-dpi, initial-scale=1.0, user-scalable=no\"> " + "<style>img{max-width: 100%; width:auto; height:auto;}body{padding-left: 10px;padding-right: 10px;}</style>" + "</head><body>" + body + "</body></html>"
            // Only sources beginning exactly with src="// are rewritten; Kotlin's toByteArray
            // gives UTF-8 bytes, matching the declared charset.
            loadData(
                Base64.encodeToString(html.replace("src=\"//", "src=\"https://").toByteArray(), Base64.NO_PADDING),
                "text/html; charset=utf-8",
                "base64"
            )
        }
    }

    fun setOnPageFinished(callback: (WebView, String?) -> Unit) {
        pageFinishedCallback = callback
    }

    init {
        val mSetting: WebSettings = settings
        mSetting.javaScriptEnabled = true
        mSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        mSetting.domStorageEnabled = true
        mSetting.defaultTextEncodingName = "UTF-8"

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSetting.allowUniversalAccessFromFileURLs = true
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSetting.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        // Transparent color and zero background alpha let the parent's background show through.
        setBackgroundColor(Color.TRANSPARENT)
        background?.alpha = 0
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                pageFinishedCallback?.invoke(view, url)
            }
        }
    }
}
