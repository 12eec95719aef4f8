/*
 * When run, opens MainActivity from the entrance activity and finishes it, removing it from the
 * back stack.
 */
package app.event

import android.content.Intent
import com.velrebex.client.EntranceActivity
import com.velrebex.client.main.ui.MainActivity

class EntranceRedirect(val activity: EntranceActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
