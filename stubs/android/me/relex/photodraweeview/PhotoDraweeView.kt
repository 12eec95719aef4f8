// Stand-in for me.relex:photodraweeview (not served by the registries the build uses): a Fresco
// SimpleDraweeView that shows one photo and reports taps through its attacher.
package me.relex.photodraweeview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView

class PhotoDraweeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {
    val attacher = Attacher(this)

    fun setPhotoUri(uri: Uri?) {
        setImageURI(uri)
    }
}
