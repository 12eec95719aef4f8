/*
 * Loads one user by id for a Single, trying a disk cache first and falling back to the network. A
 * cached entry marked expired is deleted. Otherwise an optional date prefix is stripped and the
 * remaining bytes are Java-deserialized into a User. When forceRefresh is set or nothing usable
 * was read, the user is fetched synchronously, serialized and written back under the same id.
 * Failures while reading, parsing or writing are only printed, so each one just leads to the next
 * step.
 */
package app.session

import app.net.RetrofitProvider
import app.network.ConverterType
import app.update.DiskCache
import common.util.Logger
import com.velrebex.client.MyApplication
import com.velrebex.client.model.User
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.RandomAccessFile

class UserCacheFetcher(private val uid: String, private val forceRefresh: Boolean) :
    SingleOnSubscribe<User> {
    override fun subscribe(emitter: SingleEmitter<User>) {
        // The cache directory is named after the User class, so every user entry shares one cache
        // keyed by uid.
        val cache = DiskCache.open(MyApplication.INSTANCE, User::class.java.simpleName)
        var bytes: ByteArray? = null
        var raf: RandomAccessFile? = null
        var expired = false
        try {
            val file = cache.cacheManager.fileFor(uid)
            if (file.exists()) {
                raf = RandomAccessFile(file, "r")
                // Reads the whole file into memory at once; the length is cast to Int, so the file
                // must fit in an array.
                var data = ByteArray(raf.length().toInt())
                raf.read(data)
                // An expired entry leaves bytes null, so the user is fetched again below and the
                // stale file is deleted first.
                if (Logger.isExpired(data)) {
                    expired = true
                } else {
                    // Strip the date prefix, which ends at the first space
                    if (Logger.hasDateInfo(data)) {
                        // The slice starts one past the first space and runs to the end, so the
                        // stored layout is date, space, then the serialized object.
                        data = Logger.copyOfRange(data, Logger.indexOf(data, ' ') + 1, data.size)
                    }
                    bytes = data
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                raf?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The delete happens after the file handle is closed in the finally block above.
        if (expired) {
            cache.cacheManager.fileFor(uid).delete()
        }

        var user: User? = null
        if (bytes != null) {
            var bais: ByteArrayInputStream? = null
            var oin: ObjectInputStream? = null
            var obj: Any? = null
            try {
                bais = ByteArrayInputStream(bytes)
                oin = ObjectInputStream(bais)
                obj = oin.readObject()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    bais?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    oin?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // obj stays null when deserialization failed, which also sends control to the network
            // branch.
            user = obj as User?
        }
        //  是否从缓存里读取
        if (forceRefresh || user == null) {
            // Runs on the io scheduler but blocks this subscribe call until the response arrives.
            // An empty uid becomes an empty path segment, and uid "42" becomes "/42". If the
            // request fails, blockingGet throws, and Single.create passes the throwable to the
            // subscriber as an error.
            user = RetrofitProvider.getService(ConverterType.RET_DATA)
                .getUserById(if (uid.isEmpty()) "" else "/$uid")
                .subscribeOn(Schedulers.io())
                .blockingGet()
            var oos: ObjectOutputStream? = null
            try {
                val baos = ByteArrayOutputStream()
                oos = ObjectOutputStream(baos)
                oos.writeObject(user)
                // Stores the fresh bytes under the same uid with a lifetime argument of 6 * 60 *
                // 60 = 21600.
                cache.put(uid, baos.toByteArray(), 6 * 60 * 60)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    oos!!.close()
                } catch (e: IOException) {
                }
            }
        }
        // A user from the cache or the network is emitted. No user is stored in memory or
        // preferences here.
        emitter.onSuccess(user!!)
    }
}
