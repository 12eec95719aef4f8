/*
 * Shows an exception's stack trace with a restart button, then passes the exception on when the
 * screen is destroyed. createIntent stores the Throwable as a serializable extra under "exp" and
 * adds the new-task flag, so the activity can be started from a non-activity context. onCreate
 * reads the extra back and prints the trace into a text view. onDestroy hands the stored exception
 * and the current thread to the default handler held by CrashHandler, so that handler runs only
 * once this screen goes away.
 */
package com.velrebex.client.main.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.update.CrashHandler
import com.velrebex.client.R
import com.velrebex.client.ui.RestartApplicationActivity
import java.io.PrintWriter
import java.io.StringWriter

class CrashActivity : AppCompatActivity() {
    private var exception: Throwable? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crash)
        exception = intent?.getSerializableExtra("exp") as Throwable
        findViewById<TextView>(R.id.exceptionText).text = exception?.let {
            val writer = StringWriter()
            // printStackTrace writes the whole trace, including causes, into the StringWriter.
            it.printStackTrace(PrintWriter(writer))
            writer.toString()
        }
        findViewById<View>(R.id.restartButton).setOnClickListener {
            startActivity(Intent(this, RestartApplicationActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CrashHandler.getInstance().defaultHandler!!.uncaughtException(Thread.currentThread(), exception ?: throw NullPointerException())
    }

    companion object {
        fun createIntent(context: Context, exception: Throwable): Intent {
            return Intent(context, CrashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("exp", exception)
        }
    }
}
