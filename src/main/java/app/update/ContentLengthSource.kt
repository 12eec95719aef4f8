/*
 * Makes one HTTP request and emits the response body's declared content length as the Single's
 * value, or emits any thrown error.
 */
package app.update

import app.net.RetrofitProvider
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.Request
import okhttp3.ResponseBody

internal class ContentLengthSource(val url: String) : SingleOnSubscribe<Long> {
    override fun subscribe(emitter: SingleEmitter<Long>) {
        val request: Request = Request.Builder().url(url).build()
        val client = RetrofitProvider.createHttpClient(0)
        var body: ResponseBody?  = null
        try {
            body = client.newCall(request).execute().body()
            emitter.onSuccess(body!!.contentLength())
        } catch (e: Throwable) {
            emitter.onError(e)
        }
        finally {
            // Closing the body in finally frees the connection on both paths without reading the
            // content.
            body?.close()
        }
    }
}
