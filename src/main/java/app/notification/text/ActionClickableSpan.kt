/*
 * Wraps a no-argument lambda in a ClickableSpan, so a click on the spanned text runs that lambda.
 */
package app.notification.text

import android.text.style.ClickableSpan
import android.view.View

class ActionClickableSpan(val action: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) {
        action.invoke()
    }
}
