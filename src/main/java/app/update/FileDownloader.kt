/*
 * Downloads a URL into a file as an RxJava Flowable. It emits 0, then a whole-number percentage
 * after each chunk is written, and completes after the finished file is renamed into place.
 */
package app.update

import app.net.RetrofitProvider
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Okio
import java.io.File
import kotlin.math.roundToInt

internal class FileDownloader(private val file: File, private val url: String) : FlowableOnSubscribe<Int> {
    @Throws(Exception::class)
    override fun subscribe(emitter: FlowableEmitter<Int>) {
        // An existing file counts as already downloaded; no progress is emitted. The download is
        // written to a ".part" file beside it, which takes the file's name only once it is whole.
        if (file.exists()) {
            emitter.onComplete()
            return
        }

        emitter.onNext(0)

        val request: Request = Request.Builder().url(url).build()
        val body: ResponseBody = RetrofitProvider.createHttpClient(0).newCall(request).execute().body()!!
        val length: Long = body.contentLength()

        val part = File(file.path + ".part")
        val sink: BufferedSink = Okio.buffer(Okio.sink(part))
        val buffer: Buffer = sink.buffer()

        val source: BufferedSource = body.source()
        var total: Long = 0
        // Each read takes at most 4096*50 = 204800 bytes into the sink's buffer, and emit writes
        // them out to the part file. Memory use therefore stays within about one chunk.
        var bufferSize: Long = 4096L*50
        while (true) {
            val read: Long = source.read(buffer, bufferSize)
            if (read == -1L) break
            sink.emit()
            total += read
            // Example: with a length of 1000000 and 250000 bytes received, progress is 25.0 and 25
            // is emitted.
            val progress: Float = total.toFloat() / length * 100
            emitter.onNext(progress.roundToInt())
        }
        source.close()
        sink.close()
        // The rename happens only after both streams are closed, so the final name appears only
        // when the data is fully written.
        part.renameTo(file)

        emitter.onComplete()
    }
}
