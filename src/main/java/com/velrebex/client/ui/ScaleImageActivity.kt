/*
 * Shows one image full screen in a zoomable PhotoDraweeView and closes when the image is tapped.
 * createIntent stores the Uri under "image_uri", and onCreate reads that same key, so the two
 * strings must stay equal.
 */
package com.velrebex.client.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.scaleimage.CloseOnTapListener
import com.velrebex.client.R
import me.relex.photodraweeview.PhotoDraweeView

class ScaleImageActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context, uri: Uri?): Intent {
            val intent = Intent(context, ScaleImageActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers holding a non-activity Context start this
            // screen. A null uri is stored as-is.
            intent.putExtra("image_uri", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_scale_image)
        val photoDraweeView = findViewById<PhotoDraweeView>(R.id.photoView)
        photoDraweeView.setPhotoUri(intent.getParcelableExtra("image_uri"))
        // The tap listener receives the activity so a tap can close the viewer.
        photoDraweeView.attacher.setOnViewTapListener(CloseOnTapListener(this))
    }
}
