package com.velrebex.client

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate

import common.util.Logger
import app.event.ErrorPrinter
import app.update.CrashHandler

import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The android.app.Application of this app.
 */
open class MyApplication : Application() {
    override fun onCreate() {
        // The crash handler is installed first, so every later setup step runs with it in place.
        super.onCreate()
        // Setup Crash handler
        CrashHandler.getInstance().install(this)
        // Setup Fresco
        Fresco.initialize(this, null, null)
        // Store the application instance
        INSTANCE = this
        // Setup Logger
        Logger.errorPrinter = ErrorPrinter
        // Enable vector drawable extension
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * INSTANCE is lateinit, so reading it before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        /**
         * The singleton Application instance
         */
        @JvmStatic
        lateinit var INSTANCE: MyApplication
    }
}
