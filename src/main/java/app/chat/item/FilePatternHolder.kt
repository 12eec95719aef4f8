/*
 * Builds a pattern for an image tag with name, source, width and height.
 */
package app.chat.item

import java.util.regex.Pattern

object FilePatternHolder:()->Pattern{

    override fun invoke(): Pattern {
        return Pattern.compile("^\\{img,name=\\[(.+)\\],src=\\((.+)\\),width=<(\\d*)>,height=&(\\d*)&\\}\$")
    }

}
