/*
 * Runtime permission gates for the chat's photo capture, gallery and file upload actions. Each
 * extension checks WRITE_EXTERNAL_STORAGE and runs its action at once if granted, otherwise
 * requests it under its own code (0 capture, 1 gallery, 2 upload). The activity must forward
 * results to onRequestPermissionsResult, which maps the code back to the same action or shows the
 * permission error.
 */
package app.consult.ui

import android.Manifest
import androidx.core.app.ActivityCompat
import com.velrebex.client.consult.ui.ChatActivity
import permissions.dispatcher.PermissionUtils

 val capturePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

 fun ChatActivity.onCaptureWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *capturePermissions) ->
            takePhoto()
        else -> ActivityCompat.requestPermissions(this, capturePermissions, 0)
    }
}



val galleryPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun ChatActivity.onOpenGalleryWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *galleryPermissions) ->
            choosePhoto()
        else -> ActivityCompat.requestPermissions(this, galleryPermissions, 1)
    }
}



val uploadPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun ChatActivity.onUploadFileWithPermissionCheck(){
    when{
        PermissionUtils.hasSelfPermissions(this, *uploadPermissions) ->
            openFilePicker()
        else -> ActivityCompat.requestPermissions(this, uploadPermissions, 2)
    }
}



 /**
  * Request codes must match those passed to requestPermissions above; any other code is ignored,
  * and a result not fully granted shows the error.
  */
 fun ChatActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        0 -> when {
            PermissionUtils.verifyPermissions(*grantResults) ->
                takePhoto()
            else -> showPermissionError()
        }

        1 -> when {
            PermissionUtils.verifyPermissions(*grantResults) ->
                choosePhoto()
            else -> showPermissionError()
        }

        2 -> when {
            PermissionUtils.verifyPermissions(*grantResults) ->
                openFilePicker()
            else -> showPermissionError()
        }
    }
}
