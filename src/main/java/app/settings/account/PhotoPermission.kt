/*
 * Gates the avatar gallery and camera flows of PersonalActivity behind runtime permissions. Each
 * entry point starts its flow at once when all of its listed permissions are held, and otherwise
 * requests them under its own code. The result handler is an extension, not an override, so it
 * runs only when the activity forwards the request code and grant results to it.
 */
package app.settings.account

import android.Manifest
import androidx.core.app.ActivityCompat
import com.velrebex.client.settings.ui.PersonalActivity
import permissions.dispatcher.PermissionUtils

fun PersonalActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *galleryPermissions)) {
        startGalleryFlow()
    } else {
        ActivityCompat.requestPermissions(this, galleryPermissions, AVATAR_GALLERY_CODE)
    }

}

fun PersonalActivity.takePhotoWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        startCameraFlow()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, AVATAR_CAMERA_CODE)
    }
}

fun PersonalActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        AVATAR_GALLERY_CODE -> {
            // The flow resumes only if every grant succeeded. A denial leaves the screen
            // unchanged.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startGalleryFlow()
                //打开相册
            }
        }
        AVATAR_CAMERA_CODE -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                //打开相机
                startCameraFlow()
            }
        }
    }

}

/**
 * The two codes must differ, because the result handler picks the flow by code alone.
 */
private const val AVATAR_GALLERY_CODE = 3

private const val AVATAR_CAMERA_CODE = 4

private val galleryPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
