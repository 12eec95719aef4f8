/*
 * An RxJava Action that deletes its file when run and ignores whether the delete worked.
 */
package app.update

import io.reactivex.functions.Action
import java.io.File

internal class FileDeleteAction(private val file: File): Action {
    @Throws(Exception::class)
    override fun run() {
        file.delete()
    }
}
