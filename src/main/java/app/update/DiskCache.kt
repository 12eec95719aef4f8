package app.update

import android.content.Context
import java.io.File

/**
 * A small file cache in cacheDir/<name>, one file per key. An entry written with a lifetime starts
 * with "<saved millis>-<lifetime seconds> " (see Logger.isExpired).
 */
class DiskCache private constructor(val cacheManager: CacheManager) {

    class CacheManager(private val dir: File) {
        fun fileFor(key: String) = File(dir, key.hashCode().toString())
    }

    fun put(key: String, value: String) = cacheManager.fileFor(key).writeText(value)

    fun put(key: String, value: ByteArray, seconds: Int) =
        cacheManager.fileFor(key).writeBytes("${System.currentTimeMillis()}-$seconds ".toByteArray() + value)

    companion object {
        fun open(context: Context, name: String) = DiskCache(CacheManager(File(context.cacheDir, name).apply { mkdirs() }))
    }
}
