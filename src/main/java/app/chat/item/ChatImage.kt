/*
 * Describes a chat image by name, source and pixel size. It is built from message text by parse or
 * from a local file by fromFile. bind sizes a Fresco view from those dimensions and loads imageUri
 * if it is set, otherwise the preview URI of src.
 */
package app.chat.item

import android.graphics.BitmapFactory
import android.net.Uri
import app.net.getPreviewUri
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File
import java.util.regex.Pattern
import kotlin.math.roundToInt

data class ChatImage(var name: String, var src: String, var width: Int, var height: Int){
    /**
     * Set only by fromFile; parsed images stay null and load through their src.
     */
    var imageUri: Uri? = null
        private set

    fun format(): String = String.format(TO_STRING_FORMAT, name, src, width, height)

    fun bind(imageView: SimpleDraweeView, maxWidth: Int) {
        // Shows the image at 1.5 times its size unless that exceeds maxWidth, in which case it
        // fits maxWidth and keeps the aspect ratio. For example, 400x300 with maxWidth 500 gives
        // 500x375, and 200x100 gives 300x150.
        val ww = width * 1.5
        val iw: Int
        val ih: Int
        if( ww > maxWidth) {
            iw = maxWidth
            ih = (height.toDouble() * maxWidth / width).roundToInt()

        }else{
            iw = ww.roundToInt()
            ih = (height * 1.5).roundToInt()
        }

        val params = imageView.layoutParams
        params.width = iw
        params.height = ih

        imageView.layoutParams = params

        imageView.setImageURI(imageUri?:getPreviewUri(src))
        imageView.setOnClickListener(ImageClickListener(this, imageView))
    }

    companion object {
        const val TO_STRING_FORMAT = "{img,name=[%s],src=(%s),width=<%d>,height=&%d&}"

        private val IMAGE_PATTERN: Pattern by lazy(FilePatternHolder)

        fun parse(text: String): ChatImage? {
            val matcher = IMAGE_PATTERN.matcher(text.trimIndent())
            if (!matcher.find())
                return null

            // Groups 1 to 4 of the match give name, src, width and height.
            return ChatImage(name = matcher.group(1),
                src = matcher.group(2),
                width = matcher.group(3).toInt(),
                height = matcher.group(4).toInt()
            )

        }

        fun fromFile(localFile: File): ChatImage {
            val options = BitmapFactory.Options().also {
                // Decodes only the bounds, which fills outWidth and outHeight without loading
                // pixels.
                it.inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(localFile.absolutePath, options)
            val result = ChatImage(localFile.name, "", options.outWidth, options.outHeight)
            result.imageUri = Uri.fromFile(localFile)
            return result
        }
    }

}
