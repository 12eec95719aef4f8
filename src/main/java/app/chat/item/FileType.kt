/*
 * Classifies files by their extension list, with NOA, holding an empty extension, as the fallback.
 * findByType matches lower-cased constant names taken from tag text. extensionThumb points at a
 * per-type asset image under file_thumb.
 */
package app.chat.item

import android.net.Uri

enum class FileType(vararg ext:String){
    IMG("jpg","jpeg","png","gif","webp"),
    DOC("doc","docx"),
    XLS("xls","xlsx"),
    PPT("ppt","pptx"),
    PDF("pdf"),
    RAR("rar","zip","7z","bz"),
    MP3("mp3","cda","wav","mid","ogg","wma"),
    AVI("avi","mp4","m4v","flv","mov","3gp","flv","wmv","mpeg","mkv","f4v"),
    TXT("txt"),
    HTM("html","htm"),
    COM("com"),
    NOA("");

    var extension=ext

    companion object {

        const val THUMB_DIR="file_thumb"

        fun findByExtension(extension:String):FileType{
            // Matching is exact and case-sensitive, so "JPG" matches no list and falls back to
            // NOA.
            return values().find { it.extension.contains(extension) }?:return NOA
        }

        fun findByType(type:String):FileType?{
            return values().find{it.name.toLowerCase()==type}
        }

    }

    val extensionThumb: Uri?
        get() = Uri.parse("asset:///$THUMB_DIR/${name.toLowerCase()}.jpg")

}
