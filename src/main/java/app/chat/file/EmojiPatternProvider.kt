/*
 * Compiles, on every call, a pattern for word characters between colons, such as :smile:.
 */
package app.chat.file

import java.util.regex.Pattern

object EmojiPatternProvider : () -> Pattern {

    override fun invoke(): Pattern {
        return Pattern.compile(":\\w+:")
    }
}
