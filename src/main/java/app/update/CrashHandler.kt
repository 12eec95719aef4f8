/*
 * Acts as a process-wide uncaught exception handler. install keeps the previous default handler,
 * puts this singleton in its place and stores the application context. After that, each uncaught
 * exception is printed, appended to a log file, and followed by the start of CrashActivity.
 * install must run before any crash, because uncaughtException reads the stored context.
 */
package app.update

import android.annotation.SuppressLint
import android.content.Context
import common.util.Logger
import com.velrebex.client.main.ui.CrashActivity
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.util.Date
import kotlin.jvm.JvmStatic

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    private var context: Context? = null

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        ex.printStackTrace()
        saveCrashLog(ex, context!!)
        context?.startActivity(CrashActivity.createIntent(context!!,ex))
    }

    fun install(context: Context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        // Keeping only the application context lets the static singleton outlive any activity
        // without holding one.
        this.context = context.applicationContext
    }
    companion object {
        @SuppressLint("StaticFieldLeak")
        private val instance = CrashHandler()

        fun getInstance(): CrashHandler {
            return instance
        }

        @JvmStatic
        fun saveCrashLog(ex: Throwable, context: Context) {
            val nowDate = Date()
            // Logs go in the crashes folder under the app's external files directory, named to the
            // minute in yyyy-MM-dd-HHmm form. Crashes within the same minute share one file
            // because it opens in append mode.
            val file = File(context.getExternalFilesDir("crashes"), Logger.formatDate(nowDate, "yyyy-MM-dd-HHmm") + ".log")
            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(
                        OutputStreamWriter(FileOutputStream(file, true))
                )
                ex.printStackTrace(PrintWriter(writer))
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // Closing flushes the buffered writer; without it the trace text could stay in
                    // memory and never reach the file.
                    writer?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
