/*
 * Requests the latest app version on an IO thread, delivering the result on the main thread to
 * UpdateConsumer and errors to ErrorConsumer, which shows messages only for manual checks. When
 * the check is throttled it returns EmptyDisposable, so callers can dispose the result either way.
 */
package app.update

import android.app.Activity
import app.net.RetrofitProvider
import app.network.ConverterType
import app.settings.pref.PrefKey
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.EmptyDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

/**
 * 更新检查
 */
fun checkUpdate(context: Activity, manual:Boolean):Disposable {
    // Manual checks always run. Automatic checks run only when the stored last query time is at
    // least 24 hours (in ms) below Date().time.
    val allowCheck = when {
        manual -> true
        else -> {
            val time24Hours = 86400 * 1000L
            val now = Date().time
            val pref = PrefKey.UPDATE_LAST_QUERY
            // Loads the stored string from shared preferences when the cached value is null.
            if (pref.value == null) {
                pref.value = pref.sharedPrefs?.getString(pref.name, pref.defaultValue)
            }
            // If no value is found, the !! throws NullPointerException; a last query 30 hours ago
            // gives 108,000,000 ms, which is at least 86,400,000, so the check runs.
            val lastQuery = pref.value?.toLong()
            (now - lastQuery!!)>=time24Hours
        }
    }

    return when {
        allowCheck -> {
            RetrofitProvider.getService(ConverterType.RET).getLatestAppVersion()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(UpdateConsumer(context,manual),ErrorConsumer(manual,context))
        }
        else-> EmptyDisposable.INSTANCE
    }
}
