/*
 * Throws PermissionException for storage when permission is denied, turning the denial into an
 * error.
 */
package app.chat.item

import android.Manifest
import app.consult.model.PermissionException
import io.reactivex.functions.Consumer

object PermissionCheck: Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if(!t) throw PermissionException(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

}
