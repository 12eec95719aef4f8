/*
 * Runs a pick-then-crop flow for one host activity. openCamera or openGallery starts the external
 * picker, and the host must pass its onActivityResult calls to handleActivityResult, which routes
 * each result by request code. A captured or chosen image is sent to startCrop, which opens a
 * uCrop screen. When cropping succeeds, the cropped file's size is read and a centred square
 * region is passed with its URI to the caller's callback. outputUri is shared across these steps:
 * openCamera sets it to the camera target, and startCrop replaces it with the crop destination
 * that the REQUEST_CROP branch then reads.
 */
package app.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import common.util.Logger
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import common.util.UriPathResolver
import java.io.File
import kotlin.math.min

/**
 * ActivityLauncher is the only implementation, and every method below casts launcher to it.
 */
private interface LauncherHost

private class ActivityLauncher(val activity: Activity) : LauncherHost {
    fun startForResult(intent:Intent, result:Int){
        activity.startActivityForResult(intent, result)
    }
}

class ImagePicker {
    private val launcher :LauncherHost
    /**
     * Holds the camera's target before capture and the crop destination after startCrop, so its
     * meaning depends on which step last ran.
     */
    private var outputUri :Uri? = null
    /**
     * Public so callers can add uCrop options, which startCrop copies into every crop intent.
     */
    val cropOptions :UCrop.Options = UCrop.Options()

    init {
        // Free-style cropping and the circular dimmed overlay are on by default, set through the
        // raw uCrop bundle keys.
        cropOptions.optionBundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true)
        cropOptions.optionBundle.putBoolean("com.yalantis.ucrop.CircleDimmedLayer", true)
    }

    constructor (activity: Activity) {
        launcher = ActivityLauncher(activity)
    }

    companion object {
        private const val REQUEST_IMAGE_CAPTURE = 1
        private const val REQUEST_IMAGE_SELECT = 2
        private const val REQUEST_CROP = 4

        /**
         * Only builds a path in the cache directory named by the current millisecond; the file
         * itself is not created here, and two calls in the same millisecond give the same name.
         */
        private fun createImageFile(context: Context): File {
            // Create an image file name
            val imageFileName = System.currentTimeMillis().toString()
            return File(context.cacheDir, "$imageFileName.jpg")
        }

        fun createContentUri(file: File, context: Context): Uri {
            // The authority must match a FileProvider declared in the manifest whose paths cover
            // the cache directory, or getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, "${context.packageName}.selfupdate.fileprovider", file)
        }
    }

    fun openCamera():Unit {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Fails before any file or URI is made if no installed app can handle the capture intent.
        if (takePictureIntent.resolveActivity((launcher as ActivityLauncher).activity.packageManager) == null) {
            throw NullPointerException("Can not resolve the Package Manager!")
        }
        // Create the File where the photo should go
        val context = (launcher as ActivityLauncher).activity
        val photoFile = createImageFile(context)
        // A content URI is used because the camera runs in another app; the grant flags below let
        // it write to this URI.
        outputUri = createContentUri(photoFile, context)
        // force grant uri permission
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        (launcher as ActivityLauncher).startForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
    }

    fun openGallery() {
        // The picked image's URI comes back in the result intent's data.
        val getIntent = Intent(Intent.ACTION_GET_CONTENT).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        getIntent.type = "image/*"
        (launcher as ActivityLauncher).startForResult(getIntent, REQUEST_IMAGE_SELECT)
    }

    fun startCrop(uri: Uri){
        val context = (launcher as ActivityLauncher).activity
        val photoFile = createImageFile(context)
        // The destination is a plain file URI because uCrop runs inside this app; replacing
        // outputUri here is harmless because the camera URI has already been passed in as the
        // input.
        outputUri = Uri.fromFile(photoFile)
        val destinationUri = outputUri!!
        val uCrop: Intent = Intent()

        val optionsBundle = Bundle()
        // Bundle with mandatory parameters
        optionsBundle.putParcelable("com.yalantis.ucrop.InputUri", uri)
        optionsBundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri)
        // Caller-set options are added on top of the mandatory input and output URIs.
        optionsBundle.putAll(cropOptions.optionBundle)

        uCrop.setClass((launcher as ActivityLauncher).activity, UCropActivity::class.java)
        uCrop.putExtras(optionsBundle)

        // Only an ActivityLauncher starts the crop; any other LauncherHost would do nothing here.
        when (launcher) {
            is ActivityLauncher -> {
                launcher.startForResult(uCrop, REQUEST_CROP)
            }
        }
    }

    /**
     * Returns true for its three request codes even when the result was cancelled or carried no
     * URI, so the host knows the result was handled; in those cases the flow stops without calling
     * onPictureProcessed.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, onPictureProcessed: (Uri, Rect) -> Unit): Boolean {
        when (requestCode) {
            REQUEST_IMAGE_CAPTURE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = outputUri
                    if (uri != null) {
                        startCrop(uri)
                    }
                }
                return true
            }
            REQUEST_IMAGE_SELECT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val uri = data.data
                    if (null != uri) {
                        Logger.logUri(uri)
                        startCrop(uri)
                    }
                }
                return true
            }
            REQUEST_CROP -> {
                if (resultCode == Activity.RESULT_OK) {
                    val uri = outputUri
                    if (uri != null) {
                        // With inJustDecodeBounds set, decodeFile fills only outWidth and
                        // outHeight and loads no pixels.
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(UriPathResolver.resolvePath((launcher as ActivityLauncher).activity, uri), options)
                        val imageHeight = options.outHeight;
                        val imageWidth = options.outWidth;
                        // Centered square covering the shorter side
                        val rect = Rect(0, 0, min(imageWidth,imageHeight), min(imageWidth,imageHeight))
                        if(imageHeight > imageWidth){
                            // An odd difference rounds up, so 1001/2 = 500.5 gives a top of 501.
                            rect.top = Math.round((imageHeight.toDouble() - imageWidth.toDouble()) / 2).toInt();
                            rect.bottom = rect.top + imageWidth;
                        }
                        else{
                            rect.left = Math.round((imageWidth.toDouble() - imageHeight.toDouble()) / 2).toInt();
                            rect.right = rect.left + imageHeight;
                        }
                        onPictureProcessed(uri, rect)
                    }
                }
                return true
            }
            else -> {
                return false
            }
        }
    }
}
