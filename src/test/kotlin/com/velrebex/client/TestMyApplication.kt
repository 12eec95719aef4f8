package com.velrebex.client

import com.facebook.soloader.SoLoader

/**
 * The host's Application: Fresco's native loader runs in test mode under Robolectric.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        SoLoader.setInTestMode()
        super.onCreate()
    }
}
