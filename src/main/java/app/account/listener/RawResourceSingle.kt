/*
 * Reads a whole raw resource into memory and emits its text as the Single's success value.
 */
package app.account.listener

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.velrebex.client.MyApplication
import java.io.ByteArrayOutputStream

class RawResourceSingle(val resId: Int) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        val resources = MyApplication.INSTANCE.resources
        val inputStream = resources.openRawResource(resId)

        val out = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var n: Int
        n = inputStream.read(buffer)
        // read returns -1 at end of stream, and each pass copies only the n bytes actually read.
        // For example, a 2500-byte resource is copied as chunks of 1024, 1024 and 452.
        while (n != -1) {
            out.write(buffer, 0, n)
            n = inputStream.read(buffer)
        }
        out.close()
        inputStream.close()
        // String(ByteArray) decodes with the platform default charset, which is UTF-8 on Android.
        emitter.onSuccess(String(out.toByteArray()))
    }
}
