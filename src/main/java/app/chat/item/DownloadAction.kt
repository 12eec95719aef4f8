package app.chat.item

import app.update.FileDeleteAction
import app.update.FileDownloader
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.io.File

class DownloadAction(val chatFile:ChatFile): Function<Boolean, Flowable<Int>> {

    override fun apply(t: Boolean): Flowable<Int> {
        val url=chatFile.downloadUri.toString()
        val file=chatFile.resolveFile()!!
        // marker file that exists while the download is unfinished
        val temp= File(file.parent, "${file.name}_download")
        // A file together with its marker means an earlier download did not finish, so both are
        // discarded.
        if (temp.exists() && file.exists()){
            file.delete()
            temp.delete()
        }
        temp.createNewFile()
        // Set once the file and its marker are in place, so a throw before leaves no flag set.
        ChatFile.downloading[chatFile.source]=true
        // Only completion hands the marker to FileDeleteAction. After an error it stays, and
        // DownloadedChecker reports not downloaded.
        return Flowable
                .create(FileDownloader(file,url), BackpressureStrategy.LATEST)
                .doOnComplete(FileDeleteAction(temp))
                .doOnNext(ProgressRecorder(this))
                .doFinally(DownloadingReset(this))
                .doOnError(DownloadErrorHandler(this))
    }

}
