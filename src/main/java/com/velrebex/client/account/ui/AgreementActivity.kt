/*
 * Displays the contents of a raw resource under a title, where both resource ids arrive as intent
 * extras set by createIntent. onCreate binds the layout through Logger.bind, then builds a Single
 * that reads the resource with RawResourceSingle on the io scheduler and maps it through
 * InfoPieceMapper with the resolved title. The Single and AgreementInfoListener are handed to
 * Logger.subscribe. The returned Disposable is kept so onDestroy can dispose it. getBinding lets
 * code outside the class reach the private binding.
 */
package com.velrebex.client.account.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import common.util.Logger
import app.account.listener.AgreementInfoListener
import app.account.listener.InfoPieceMapper
import app.account.listener.RawResourceSingle

import io.reactivex.schedulers.Schedulers

import com.velrebex.client.R
import com.velrebex.client.databinding.ActivityPieceViewBinding
import com.velrebex.client.main.ui.ToolBarActivity

import io.reactivex.Single
import io.reactivex.disposables.Disposable

class AgreementActivity : ToolBarActivity() {
    private lateinit var dataBinding: ActivityPieceViewBinding
    /**
     * Null until onCreate subscribes; the safe call in onDestroy handles that case.
     */
    private var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup layout
        dataBinding = Logger.bind(this, R.layout.activity_piece_view)
        setToolbar(dataBinding.root.findViewById<Toolbar>(R.id.toolbar))

        // Load data to UI
        val resource = intent.getIntExtra("raw", -1)
        // The title extra must hold a valid string resource id, because getString with the default
        // -1 throws Resources.NotFoundException.
        val title = getString(intent.getIntExtra("title", -1))
        subscription =
            Logger.subscribe(
                Single.create(RawResourceSingle(resource))
                    .subscribeOn(Schedulers.io())
                    .map(InfoPieceMapper(title)),
                AgreementInfoListener(this)
            )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancel CPU work
        subscription?.dispose()
    }

    companion object {

        @JvmStatic
        fun createIntent(
            context: Context,
            resource: Int,
            title: Int
        ): Intent {
            // The "raw" and "title" keys must match the keys onCreate reads.
            return Intent(context, AgreementActivity::class.java)
                .putExtra("raw", resource)
                .putExtra("title", title)
        }

        /**
         * dataBinding is lateinit, so this throws UninitializedPropertyAccessException if called
         * before onCreate has bound the layout.
         */
        @JvmStatic
        fun getBinding(activity: AgreementActivity) =
            activity.dataBinding

    }

}
