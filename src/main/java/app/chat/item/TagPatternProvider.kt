package app.chat.item

import java.util.regex.Pattern

object TagPatternProvider : () -> Pattern {
    // Matches tags of the form {abc,name=[...],src=(...)}
    override fun invoke(): Pattern =
        Pattern.compile("^\\{([a-z0-9]{3}),name=\\[(.+)\\],src=\\((.+)\\)\\}$")
}
