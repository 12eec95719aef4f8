package app.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.settings.pref.PrefKey
import com.velrebex.client.R
import com.velrebex.client.model.AppInfo
import common.util.toast
import io.reactivex.functions.Consumer
import java.util.Date

/**
 * Saves the time of the query, offers the download of a newer version, and on a manual check says
 * when the app is already up to date.
 */
class UpdateConsumer(private val activity: Activity, private val manual: Boolean) : Consumer<AppInfo> {
    override fun accept(info: AppInfo) {
        PrefKey.UPDATE_LAST_QUERY.put(Date().time)
        val installed = activity.packageManager.getPackageInfo(activity.packageName, 0).versionCode
        if (info.versionCode > installed) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_found, info.versionName))
                .setPositiveButton(R.string.update_download) { _, _ ->
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url)))
                }
                .setNegativeButton(R.string.update_later, null)
                .show()
        } else if (manual) {
            activity.toast(R.string.update_latest)
        }
    }
}
