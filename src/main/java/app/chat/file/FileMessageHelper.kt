/*
 * Drives the per-row download display of file messages in a RecyclerView. startDownload records
 * the holder's position and posts a DownloadRunnable that reads the file state and size.
 * downloadFile chains the state through CheckPermissionFunction into a download whose progress,
 * error and completion reach ProgressConsumer, DownloadErrorConsumer and DownloadCompleteAction on
 * the main thread. Those callbacks compare holderPositions with the holder's current adapter
 * position before touching views.
 */
package app.chat.file

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.item.EvaluationRating
import app.chat.item.FileMessage
import com.velrebex.client.R
import com.velrebex.client.model.ChatMessageType
import com.velrebex.client.widget.LineProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap

class FileMessageHelper<FILE_HOLDER : RecyclerView.ViewHolder>(
        val contextProvider: ContextProvider<FILE_HOLDER>
) {

    val compositeDisposable = CompositeDisposable()
    // Adapter position recorded per holder, so late callbacks skip holders that were recycled meanwhile
    val holderPositions = HashMap<RecyclerView.ViewHolder, Int>()

    fun startDownload(fileChatItem: FileMessage, holder: FILE_HOLDER) {
        // Recorded before posting. If the RecyclerView is null, the position is still stored but
        // nothing is posted.
        holderPositions[holder] = holder.adapterPosition
        val recyclerView = contextProvider.getRecyclerView()
        recyclerView?.post(DownloadRunnable(this, fileChatItem, holder))
    }

    fun downloadFile(fileChatItem: FileMessage, holder: FILE_HOLDER) {
        val file = fileChatItem.file
        // downloadFile records no position itself, so views change only if startDownload stored
        // one matching the holder's current position. switchMap drops an unfinished download
        // stream when a new state arrives.
        val disposable = file.checkState(contextProvider.getActivity()).toFlowable()
                .switchMap(CheckPermissionFunction(this, file))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(ProgressConsumer(this, holder), DownloadErrorConsumer(this, file, holder), DownloadCompleteAction(this, holder, file))
        compositeDisposable.add(disposable)
    }

    fun updateStatusView(holder: FILE_HOLDER, status: Int) {
        val activity = contextProvider.getActivity()
        // Status 2 and any value outside 0 to 3 clear the text by setting null.
        val statusText = when (status) {
            0 -> activity.getString(R.string.chat_file_empty)
            1 -> activity.getString(R.string.chat_file_downloading)
            3 -> activity.getString(R.string.chat_file_upload_fail)
            2 -> null
            else -> null
        }
        contextProvider.getStatusText(holder).setText(statusText)
        val progressBar = contextProvider.getProgressBar(holder)
        // The progress bar is only shown while downloading
        val downloading = status == 1
        progressBar.setVisibility(if (downloading) View.VISIBLE else View.GONE)
    }

    public fun sendEvaluationFinishMessage(chatEvaluation: EvaluationRating) {
        ChatMessageType.system_evaluation_finish.postSystemMessage(contextProvider.getConversationId(), chatEvaluation.toRawText(contextProvider.getActivity()), chatEvaluation.src)
    }

    /**
     * Supplies the screen, the conversation id and the per-holder views that the download
     * callbacks read and write.
     */
    interface ContextProvider<FILE_HOLDER : RecyclerView.ViewHolder> {

        fun getActivity(): Activity

        fun getConversationId(): String?

        fun getRecyclerView(): RecyclerView?

        fun getStatusText(holder: FILE_HOLDER): TextView

        fun getSizeText(holder: FILE_HOLDER): TextView

        fun getProgressBar(holder: FILE_HOLDER): LineProgressBar
    }


}
