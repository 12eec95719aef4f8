/*
 * Shows one post, fetched by its pid, in a web view inside a toolbar activity. onCreate binds the
 * layout, installs the toolbar, shows a loading state and requests the post on the io scheduler.
 * The result is observed on the main thread and goes first to ActivityErrorBiConsumer for each
 * success or error event, then on success to PieceLoadedHandler. The subscription is kept in
 * compositeDisposable, and WebPageFinishedHandler is attached to the web view for page-finished
 * events.
 */
package com.velrebex.client.discovery.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.discovery.ui.PieceLoadedHandler
import app.discovery.ui.WebPageFinishedHandler
import app.main.bindings.ActivityErrorBiConsumer
import app.net.RetrofitProvider
import app.network.ConverterType
import common.util.Logger
import com.velrebex.client.R
import com.velrebex.client.databinding.ActivityPieceViewBinding
import com.velrebex.client.main.ui.ToolBarActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PieceViewActivity : ToolBarActivity() {
    private lateinit var dataBinding: ActivityPieceViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dataBinding = Logger.bindContentView(this, R.layout.activity_piece_view) as ActivityPieceViewBinding

        setToolbar(dataBinding.root.findViewById<Toolbar>(R.id.toolbar))

        // A missing extra yields -1, which is still passed to getPostInfo.
        val pid = intent.getIntExtra("pid", -1)

        setLoadingEnabled(false)

        val apiSource = RetrofitProvider.getService(ConverterType.RET_DATA).getPostInfo(pid).subscribeOn(Schedulers.io())

        showLoading()

        compositeDisposable.add(Logger.subscribeWithSuccess(apiSource.observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(ActivityErrorBiConsumer(this)), PieceLoadedHandler(this)))

        dataBinding.webView.setOnPageFinished(WebPageFinishedHandler(this))
    }

    companion object {
        fun getBindingOf(activity: PieceViewActivity) = activity.dataBinding

        /**
         * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a non-Activity context such as
         * the application context.
         */
        fun createIntent(context: Context, pid: Int): Intent {
            return Intent(context, PieceViewActivity::class.java).putExtra("pid", pid).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
