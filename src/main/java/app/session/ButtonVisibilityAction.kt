/*
 * Rx Action for the end of a countdown: it shows the send button, hides the timer label, then runs
 * the supplied callback.
 */
package app.session

import android.view.View
import android.widget.Button
import android.widget.TextView
import io.reactivex.functions.Action

class ButtonVisibilityAction(
    private val send: Button,
    private val timer: TextView,
    private val onFinish: () -> Unit
) : Action {
    override fun run() {
        send.visibility = View.VISIBLE
        timer.visibility = View.INVISIBLE
        onFinish()
    }

}
