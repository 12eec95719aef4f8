/*
 * Hosts the main screen. On creation it stores itself in a weak static reference, sets the layout,
 * opens the home tab through the navigation helper and connects the socket view model. Each resume
 * adds a new update check to the disposables, which BaseActivity clears on destroy. Because the
 * reference is weak, other code can reach the live instance through instanceOrNull without keeping
 * a destroyed activity in memory.
 */
package com.velrebex.client.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.R
import com.velrebex.client.api.SocketViewModel
import app.main.bindings.NavigationPresenterProvider
import app.update.checkUpdate
import java.lang.ref.WeakReference

class MainActivity : BaseActivity() {
    private val socketViewModel by lazy { ViewModelProviders.of(this).get(SocketViewModel::class.java) }
    val navigationHelper by lazy(NavigationPresenterProvider(this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = WeakReference(this)
        setContentView(R.layout.activity_main)
        navigationHelper.selectTab(R.id.tab_home, null)
        socketViewModel.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationHelper.unregister()
    }

    override fun onResume() {
        super.onResume()
        addDisposable(checkUpdate(this, false))
    }

    companion object InstanceHolder {
        private var instance: WeakReference<MainActivity>? = null
        val instanceOrNull: MainActivity?
            get() = instance?.get()
    }
}
