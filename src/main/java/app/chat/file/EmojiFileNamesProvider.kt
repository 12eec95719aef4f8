/*
 * Collects the entry names directly under the emoji assets folder into a set; a null listing
 * yields an empty set.
 */
package app.chat.file

import com.velrebex.client.MyApplication

object EmojiFileNamesProvider : () -> HashSet<String> {
    override fun invoke(): HashSet<String> {
        return HashSet<String>().apply {
            val context = MyApplication.INSTANCE
            (context.assets.list("emoji"))?.forEach {
                add(it)
            }
        }
    }
}
