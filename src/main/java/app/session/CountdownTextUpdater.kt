/*
 * Consumer for countdown ticks that writes the seconds left into the timer label using a plural
 * resource.
 */
package app.session

import android.widget.Button
import android.widget.TextView
import com.velrebex.client.R
import io.reactivex.functions.Consumer

class CountdownTextUpdater(private val timerText:TextView,private val sendButton:Button) : Consumer<Long> {
    override fun accept(t: Long) {
        // Tick t shows 60 - t - 1, so tick 0 shows 59 and tick 59 shows 0.
        val remaining = 60 - t.toInt() - 1
        timerText.text = sendButton.resources.getQuantityString(R.plurals.seconds_count,remaining,remaining)
    }

}
