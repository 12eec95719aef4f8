/*
 * Provides a shared activity base that shows a loading overlay, collects Rx subscriptions, and can
 * block the user from leaving while an error message is set. showLoading and hideLoading share one
 * flag, so repeated calls show or dismiss the fragment at most once. setLoadingEnabled turns both
 * calls off. Subclasses override getErrorMessage. finishIfNoError and the back press both go
 * through checkErrorMessage, which lets the exit proceed only when that message is null. Every
 * disposable added through addDisposable is cleared in onDestroy.
 */
package com.velrebex.client.main.ui

import android.annotation.SuppressLint
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.velrebex.client.R
import com.velrebex.client.widget.LoadingViewFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {
    val compositeDisposable by lazy { CompositeDisposable() }
    private val loadingViewFragment by lazy { LoadingViewFragment() }
    private var loadingShown = false
    /**
     * While this is false, both showLoading and hideLoading do nothing. If it is turned off while
     * the overlay is visible, the overlay stays until loading is enabled again and hideLoading is
     * called.
     */
    private var loadingEnabled = true
    fun showLoading() {
        if (!loadingShown && loadingEnabled) {
            loadingShown = true
            // The class's canonical name is used as the fragment tag.
            loadingViewFragment.show(supportFragmentManager, javaClass.canonicalName)
        }
    }

    fun hideLoading() {
        if (loadingShown && loadingEnabled) {
            loadingShown = false
            loadingViewFragment.dismiss()
        }
    }

    fun finishIfNoError() {
        if (checkErrorMessage()) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (checkErrorMessage()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every subscription added so far, but the container itself can still be
        // used.
        compositeDisposable.clear()
    }

    fun setLoadingEnabled(enabled: Boolean) {
        this.loadingEnabled = enabled
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    // Asks for confirmation before leaving when an error message is set; returns true if the activity may close
    fun checkErrorMessage(): Boolean {
        val msg = getErrorMessage()
        if (msg != null) {
            AlertDialog.Builder(this)
                .setTitle(R.string.label_notice)
                .setMessage(msg)
                .setPositiveButton(R.string.label_confirm) { _, _ -> finish() }
                .setNegativeButton(R.string.label_cancel, null)
                .show()
            return false
        }
        return true
    }

    open fun getErrorMessage(): String? = null
}
