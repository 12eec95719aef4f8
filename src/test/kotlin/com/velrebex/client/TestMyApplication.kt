package com.velrebex.client

import android.app.Activity
import android.os.Bundle
import androidx.core.content.FileProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.soloader.SoLoader
import androidx.test.platform.app.InstrumentationRegistry

/**
 * The host's Application: Fresco's native loader runs in test mode under Robolectric, and Fresco is set up
 * again with its native code off (Java memory chunks and transcoder), since the host can't load Fresco's
 * libraries; images then decode in native graphics mode. The app keeps
 * static state across tests, so the activities a test leaves open are destroyed when it ends,
 * and their view models and event subscriptions with them.
 */
class TestMyApplication : MyApplication() {
    private val open = mutableListOf<Activity>()

    override fun onCreate() {
        // FileProvider keeps each authority's folders in a static cache, and each test has folders of its own
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        SoLoader.setInTestMode()
        super.onCreate()
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build())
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
