/*
 * Opens PieceViewActivity for the stored id, starting it from the application instance; a null id
 * does nothing.
 */
package app.notification.text

import com.velrebex.client.MyApplication
import com.velrebex.client.discovery.ui.PieceViewActivity

class PieceViewAction(private val id:Int?) : () -> Unit {
    override fun invoke() {
        id?.let {
           MyApplication.INSTANCE.apply {
                startActivity(PieceViewActivity.createIntent(this,id))
            }
        }
    }

}
