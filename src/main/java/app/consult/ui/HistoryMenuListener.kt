/*
 * Handles the consult fragment's toolbar menu: the history item opens the history consult screen
 * and reports the click as consumed, while any other item returns false and stays unconsumed.
 */
package app.consult.ui

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.velrebex.client.R
import com.velrebex.client.consult.ui.ConsultFragment
import com.velrebex.client.consult.ui.HistoryConsultActivity

class HistoryMenuListener(private val fragment: ConsultFragment) :
    Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuConsultHistory) {
            fragment.startActivity(
                Intent(
                    fragment.context,
                    HistoryConsultActivity::class.java
                )
            )
            // Returning true tells the toolbar this click has been handled.
            true
        } else false
    }
}
