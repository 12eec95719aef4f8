package com.velrebex.client.ui

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlin.system.exitProcess

/**
 * Schedules an alarm to restart the application and exits the app.
 */
class RestartApplicationActivity : AppCompatActivity() {

    companion object {
        const val PENDING_INTENT_REQUEST_CODE = 51816645
        const val RESTART_DELAY_MS = 250
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_CANCEL_CURRENT replaces any earlier restart intent with this request code, and
        // FLAG_ONE_SHOT lets it fire only once. Android 12 and later require FLAG_IMMUTABLE.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            PENDING_INTENT_REQUEST_CODE,
            packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val schedule = System.currentTimeMillis() + RESTART_DELAY_MS
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From KitKat on, set() may be deferred by the system, so setExact keeps the restart close
        // to 250 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(
                AlarmManager.RTC,
                schedule,
                pendingIntent
            )
        } else {
            alarmManager[AlarmManager.RTC, schedule] = pendingIntent
        }
        finish()
        // The process must die so the alarm relaunches the app from scratch.
        exitProcess(0)
    }
}
