package com.velrebex.client

import android.app.Activity
import android.os.Bundle
import com.facebook.soloader.SoLoader
import androidx.test.platform.app.InstrumentationRegistry

/**
 * The host's Application: Fresco's native loader runs in test mode under Robolectric. The app keeps
 * static state across tests, so the activities a test leaves open are destroyed when it ends,
 * and their view models and event subscriptions with them.
 */
class TestMyApplication : MyApplication() {
    private val open = mutableListOf<Activity>()

    override fun onCreate() {
        SoLoader.setInTestMode()
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { open += activity }
            override fun onActivityDestroyed(activity: Activity) { open -= activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
    }

    override fun onTerminate() {
        open.toList().asReversed().forEach { activity ->
            val instrumentation = InstrumentationRegistry.getInstrumentation()
            runCatching { instrumentation.callActivityOnPause(activity) }
            runCatching { instrumentation.callActivityOnStop(activity) }
            runCatching { instrumentation.callActivityOnDestroy(activity) }
        }
        super.onTerminate()
    }
}
