package com.velrebex.client.main.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.velrebex.client.R
import com.velrebex.client.api.SocketViewModel
import com.velrebex.client.main.model.NavigationHelper
import app.update.UpdateChecker
import java.lang.ref.WeakReference

class MainActivity : BaseActivity() {
    private val mSocketViewMode by lazy { ViewModelProviders.of(this).get(SocketViewModel::class.java) }
    val navigationHelper by lazy { NavigationHelper(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A weak reference lets the static holder keep no destroyed activity alive. instanceOrNull
        // is null before the first onCreate or after collection.
        instance = WeakReference(this)
        setContentView(R.layout.activity_main)
        navigationHelper.selectTab(R.id.tab_home, null)
        mSocketViewMode.connect()
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationHelper.unregister()
    }

    override fun onResume() {
        super.onResume()
        // The result of checkUpdate decides whether showLoading and hideLoading take effect in
        // this activity.
        setLoadingEnabled(UpdateChecker.checkUpdate(this, false))
    }

    companion object InstanceHolder {
        private var instance: WeakReference<MainActivity>? = null
        val instanceOrNull: MainActivity?
            get() = (instance ?: return null).get()
    }
}
