/*
 * Rewrites emoji typed into a text view as text tokens, then draws matching tokens as images. On
 * each edit, a two-character sequence starting with a surrogate-range character is hex-encoded and
 * looked up in a JSON asset, becoming ":name:" or "{U+...}". Each listed ":name:" token then gets
 * an ImageSpan from a PNG in the emoji asset folder. The companion holds lazily loaded assets
 * shared by all instances.
 */
package app.chat.file

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.widget.TextView
import com.velrebex.client.MyApplication
import common.util.Logger
import java.util.regex.Pattern
import org.json.JSONObject

class EmojiTextWatcher(val editText: TextView) : TextWatcher {
    private var updating = false

    init {
        editText.addTextChangedListener(this)
    }

    companion object EmojiHelper {

        private val bitmapCache = HashMap<String, Bitmap?>()

        /**
         * A missing or malformed asset yields an empty object, so every lookup returns an empty
         * string and pairs fall back to the "{U+...}" form.
         */
        val emojiJson: JSONObject by lazy {
            runCatching {
                JSONObject(getAssetString("unic_emoji.json"))
            }.getOrDefault(JSONObject())
        }

        /**
         * A null folder listing gives an empty set, so no bitmap is ever loaded.
         */
        val emojiFileSet: Set<String> by lazy {
            val assets = MyApplication.INSTANCE.assets.list("emoji") ?: arrayOf<String>()
            buildSet {
                assets.forEach {
                    add(it)
                }
            }
        }

        private val emojiPattern: Pattern by lazy {
            val emojiNameRegex = run {
                val emojiNames = runCatching { getAssetString("emoji_name.txt") }
                // Each trimmed line becomes an escaped literal between colons, e.g. "a-b" gives
                // \:a\-b\:, and all lines are joined as alternatives in one group.
                val nameRegex = emojiNames.getOrDefault("").split("\n").joinToString("|", "(", ")") { s ->
                    s.trim().asIterable().joinToString("", "\\:", "\\:") { c ->
                        if (c.code in 0x20..0x7e && !c.isLetterOrDigit()) "\\$c" else "$c"
                    }
                }
                nameRegex.toRegex()
            }
            // Matches one of the listed ":name:" tokens.
            Pattern.compile("$emojiNameRegex")
        }

        // True for characters above U+D7FF outside the valid XML character ranges, such as surrogate halves.
        private fun isValidChar(c: Char): Boolean {
            return (c.code != 0) &&
            (c != '\t') &&
            (c != '\n') &&
            (c != '\r') &&
            (c > '\uD7FF') &&
            (c < '\uE000' || c > '\uFFFD') &&
            (c.code < 0x10000 || c.code > 0x10FFFF)
        }

        private fun getAssetString(name: String): String =
            MyApplication.INSTANCE.assets.open(name).bufferedReader().use { it.readText() }

        fun loadEmojiBitmap(code: String, context: Context): Bitmap? {
            try {
                // Drops the first and last character of the match; e.g. ":ab:" gives "ab.png",
                // which must be listed in the emoji assets.
                val utf8 = code.substring(1, code.length - 1)
                val name = "$utf8.png"
                // A cached entry, even a null one, is returned without touching the assets.
                return if (bitmapCache.containsKey(name))
                    bitmapCache[name]
                else if (name in emojiFileSet) {
                    val assetPath = "emoji/" + "$utf8.png"
                    val stream = context.assets.open(assetPath)
                    val bitmap = BitmapFactory.decodeStream(stream)
                    stream.close()
                    bitmap
                } else
                    null
            } catch (err: Exception) {
                err.printStackTrace()
                Logger.debug(err)
            }
            return null
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Replacing text and setting spans fire this callback again, and this early return stops
        // that recursion.
        if (updating) return
        updating = true
        run {
            var i = 0
            while (i < s.length) {
                val c = s[i]
                if (EmojiHelper.isValidChar(c) && i + 1 < s.length) {
                    val c2 = "" + c + s[i + 1]
                    val sb = StringBuilder()
                    // Each byte becomes two uppercase hex digits, taken from the end of its
                    // sign-extended form; the pair for U+1F600 gives F0 9F 98 80, so u is
                    // "U+F09F9880".
                    c2.toByteArray().forEach {
                        val hex = StringBuilder(Integer.toHexString(it.toInt()).uppercase())
                        while (hex.length < 2) hex.insert(0, "0")
                        sb.append(hex.substring(hex.length - 2, hex.length))
                    }
                    while (sb[0] == '0') sb.delete(0, 1)
                    sb.insert(0, "U+")
                    val u = sb.toString()
                    var emj = EmojiHelper.emojiJson.optString(u)
                    // A leading asterisk in the JSON value is dropped before use as the name.
                    if (emj.startsWith("*")) emj = emj.substring(1)
                    s.replace(i, i + 2, if (emj.isEmpty()) "{$u}" else ":$emj:")
                    // Steps past the two replaced positions; the inserted ASCII token never passes
                    // isValidChar.
                    i++
                }
                i++
            }
        }
        var m = EmojiHelper.emojiPattern.matcher(s)
        while (m.find()) {
            // Skips matches that already carry an ImageSpan, so repeated edits do not stack
            // images.
            val span = s.getSpans(m.start(), m.end(), ImageSpan::class.java)
            if (span.isEmpty()) {
                val utf8Code = m.group()
                val emojiBitmap = EmojiHelper.loadEmojiBitmap(utf8Code, editText.context)
                if (emojiBitmap != null)
                    s.setSpan(ImageSpan(editText.context, emojiBitmap), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        updating = false
    }
}
