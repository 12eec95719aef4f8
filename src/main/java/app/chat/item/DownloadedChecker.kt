/*
 * Checks whether a file is fully downloaded, given that storage permission was granted.
 */
package app.chat.item

import io.reactivex.functions.Function
import java.io.File

class DownloadedChecker(val chatFile: ChatFile):Function<Boolean,Boolean>{

    override fun apply(t: Boolean): Boolean {
        // Without permission it returns false at once and never touches the disk.
        if(!t) return t
        val file=chatFile.resolveFile()!!
        val temp= File(file.parent, "${file.name}_download")
        // A leftover "_download" marker means the download never completed.
        return file.exists() && !temp.exists()
    }

}
