package app.chat.file

import androidx.recyclerview.widget.RecyclerView
import app.chat.item.ChatFile
import app.chat.item.DownloadAction
import app.consult.model.RecordException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class CheckPermissionFunction<H : RecyclerView.ViewHolder>(private val helper: FileMessageHelper<H>, private val chatFile: ChatFile) : Function<Int, Flowable<Int>> {

    // Maps the file state to the download stream: nothing for 1 and 3, an error for an already
    // downloaded file (2), and a new download for 0.
    override fun apply(t: Int): Flowable<Int> {

        // Any state outside 0 to 3 fails the stream with IllegalStateException.
        return when (t) {
            1, 3 -> Flowable.empty()
            // DownloadErrorConsumer treats RecordException as a request to open the file, not as a
            // failure.
            2 -> throw RecordException()
            0 -> {

                val activity = helper.contextProvider.getActivity()
                // LATEST keeps only the newest permission result. The download is subscribed on
                // the io thread.
                chatFile.checkPermission(activity).toFlowable(BackpressureStrategy.LATEST)
                        .switchMap(DownloadAction(chatFile))
                        .subscribeOn(Schedulers.io())
            }
            else -> throw IllegalStateException()

        }

    }

}
