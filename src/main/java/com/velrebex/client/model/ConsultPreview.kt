/*
 * Holds the list-row data for one client's consult: Gson fills it from JSON that may use camelCase
 * or snake_case keys, and it turns the raw last message into display text. Each preview is written
 * to a per-client disk cache as JSON by saveToCache, and load reads it back. Reading drops the
 * entry when it has expired and strips any timestamp header. The two read methods copy the latest
 * message's date, text and sender from chat data into the preview. Previews sort first by whether
 * they have unread messages and then by date.
 */
package com.velrebex.client.model

import android.content.Context
import android.net.Uri
import app.event.RxBus
import app.event.StatusResult
import app.chat.item.ChatFile
import app.chat.item.ChatImage
import app.chat.item.EvaluationRating
import app.network.GsonHolder
import app.update.DiskCache
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import com.velrebex.client.MyApplication
import com.velrebex.client.R
import common.util.Logger
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.Date

/**
 * The client id is kept as a JsonPrimitive so the JSON may carry it as either a number or a
 * string; getClientId always returns it as text.
 */
data class ConsultPreview(
    @SerializedName("clienteleId", alternate = ["clientele_id"])
    private var serializedClientId: JsonPrimitive,
    @SerializedName("clienteleName", alternate = ["clientele_name"])
    var name: String,
    var summary: String?,
    @SerializedName("begin_time")
    var date: Date?,

    var unReadNum: Int = 0,
    var from: String? = "",

    var showDate: Boolean = true,

    var address: String? = null,
    var visitUrl: String? = null
): Comparable<ConsultPreview> {

    companion object {
        /**
         * Shared by every instance so that saveToCache's write and the event that follows it are
         * not interleaved with another save; load does not take this lock.
         */
        val LOCK = Any()

        /**
         * Each access opens the cache again from the application context, keyed by the class's
         * simple name; load copies it into a local so that one handle is used throughout.
         */
        val cache: DiskCache
            get() = DiskCache.open(MyApplication.INSTANCE, ConsultPreview::class.java.simpleName)

        /**
         * The checks run in a fixed order: an image wins, then a file that maps to an evaluation
         * rating, then any other file, and anything else is returned unchanged. findRatingBySrc
         * receives the file even when fromText gave null.
         */
        private fun decodeSummary(summary: String): String {
            if (ChatImage.parse(summary) != null) {
                return MyApplication.INSTANCE.getString(R.string.consult_summary_image)
            }
            val file = ChatFile.fromText(summary)
            val rating = EvaluationRating.findRatingBySrc(file)
            if (rating != null) {
                return rating.getText(MyApplication.INSTANCE)
            }
            if (file != null) {
                return MyApplication.INSTANCE.getString(R.string.consult_summary_file)
            }
            return summary
        }

        /**
         * Returns null when no cache file exists, when the entry has expired, or when reading
         * fails with an IOException, because raw then stays null and Gson returns null for null
         * input.
         */
        fun load(clientId: String): ConsultPreview? {
            var raw: String? = null
            val gson = GsonHolder.gson
            val cache = this.cache
            val file = cache.cacheManager.fileFor(clientId)
            if (file.exists()) {
                var reader: BufferedReader? = null
                try {
                    reader = BufferedReader(FileReader(file))
                    var s = ""
                    while (true) {
                        // Lines are joined without any separator, so line breaks in the stored
                        // text are lost.
                        val line = reader.readLine() ?: break
                        s += line
                    }
                    if (Logger.isExpired(s.toByteArray())) {
                        try {
                            reader.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        // the cached entry has expired, drop its file
                        cache.cacheManager.fileFor(clientId).delete()
                    } else {
                        // strip the leading timestamp header, if any
                        raw = if (Logger.hasTimestamp(s.toByteArray())) {
                            // Everything up to and including the first space is dropped, so "X
                            // {...}" becomes "{...}".
                            s.substring(s.indexOf(' ') + 1, s.length)
                        } else {
                            s
                        }
                        try {
                            reader.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    try {
                        reader?.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                } catch (e: Throwable) {
                    try {
                        reader?.close()
                    } catch (e1: IOException) {
                        e1.printStackTrace()
                    }
                    throw e
                }

            }

            return gson.fromJson(raw, ConsultPreview::class.java)
        }
    }

    fun getClientId(): String {
        return serializedClientId.asString
    }

    fun setClientId(value: String) {
        serializedClientId = JsonPrimitive(value)
    }

    fun getAvatarUri(): Uri? {
        // toInt throws NumberFormatException if the client id is not numeric.
        return app.net.getAvatarUri(getClientId().toInt())
    }

    fun saveToCache() {
        synchronized(LOCK) {
            // The JSON is stored under the client id, the same key that load later passes to
            // fileFor.
            cache.put(getClientId(), GsonHolder.gson.toJson(this))
            RxBus.post(
                StatusResult(
                false,
                getClientId()
            ))
        }
    }

    fun hasSummary(): Boolean {
        return !summary.isNullOrEmpty()
    }

    /**
     * Example: with from = "staff" and a plain summary "hi" the result is "staff: hi"; an empty
     * from gives just "hi", and an empty summary gives null.
     */
    fun parseSummary(): String? {
        if (hasSummary()) {
            val actual = decodeSummary(summary!!)
            return if (from.isNullOrEmpty()) {
                actual
            } else {
                "$from: $actual"
            }
        }
        return null
    }

    fun readFromChatMessage(message: ChatMessage, context: Context) {
        Logger.log(message.toString())
        val chatContent = message.toChatContent()
        // Only date, summary and sender are replaced; unReadNum, address and visitUrl keep their
        // values.
        date = chatContent.parseDate()
        summary = chatContent.content
        from = chatContent.parseName()
    }

    fun readFromChatList(list: ChatList) {
        Logger.log(list.toString())
        // last() throws NoSuchElementException when contentList is empty.
        val content = list.contentList.last()
        date = content.parseDate()
        summary = content.content
        from = content.parseName()
        address = list.address
        visitUrl = list.visitUrl
    }

    override fun compareTo(other: ConsultPreview): Int {
        // When only this preview has unread messages it ranks above other, when only other has
        // them below; otherwise dates decide, and a missing date counts as equal.
        return if (other.unReadNum == 0 && unReadNum != 0) {
            1
        } else if (unReadNum == 0 && other.unReadNum != 0) {
            -1
        } else if (date == null || other.date == null) {
            0
        } else {
            // When both previews have dates, the earlier date compares lower, so an ascending sort
            // lists older previews first.
            date!!.compareTo(other.date!!)
        }
    }

}
