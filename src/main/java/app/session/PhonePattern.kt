/*
 * Each call compiles a new Pattern matching eleven digits that start with 1.
 */
package app.session

import java.util.regex.Pattern

object PhonePattern : () -> Pattern {
    override fun invoke(): Pattern = Pattern.compile("^1\\d{10}$")
}
