/*
 * Compares the offered version with the installed one, asks before downloading, streams the APK
 * through FileDownloader on an IO thread, and launches the installer once the download completes.
 */
package app.update

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.imagepicker.ImagePicker
import app.settings.pref.PrefKey
import com.velrebex.client.R
import com.velrebex.client.model.AppInfo
import common.util.toast
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date

/**
 * Saves the time of the query and offers a newer version: it is downloaded with progress, then
 * handed to the installer through the FileProvider. On a manual check it says when the app is
 * already up to date.
 */
class UpdateConsumer(private val activity: Activity, private val manual: Boolean) : Consumer<AppInfo> {
    override fun accept(info: AppInfo) {
        // The query time is saved before the comparison, so it is stored whether or not an update
        // is found.
        PrefKey.UPDATE_LAST_QUERY.put(Date().time)
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        // Only a strictly greater code counts as newer: server 12 against installed 12 shows no
        // dialog.
        if (info.versionCode > installed) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_found, info.versionName))
                .setPositiveButton(R.string.update_download) { _, _ -> download(info) }
                .setNegativeButton(R.string.update_later, null)
                .show()
        } else if (manual) {
            activity.toast(R.string.update_latest)
        }
    }

    private fun download(info: AppInfo) {
        // The file name carries the version code, for example update-13.apk, so another download
        // of the same version writes to the same file.
        val file = File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update-${info.versionCode}.apk")
        val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        // The dialog can't be cancelled by the user; doFinally dismisses it after completion,
        // error or disposal.
        val dialog = AlertDialog.Builder(activity).setTitle(R.string.update_downloading).setView(progress)
            .setCancelable(false).show()
        // LATEST keeps only the newest progress value when the main thread falls behind; each
        // value is set directly on the bar, whose max is 100, and doOnError deletes the partial
        // file before the error reaches ErrorConsumer.
        Flowable.create(FileDownloader(file, info.url), BackpressureStrategy.LATEST)
            .doOnError { file.delete() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dialog.dismiss() }
            .subscribe({ progress.progress = it }, ErrorConsumer(true, activity)) {
                // Runs only on completion; the content Uri comes with a read grant so the
                // installer can open the app's file.
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setDataAndType(ImagePicker.createContentUri(file, activity), "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                )
            }
    }
}
