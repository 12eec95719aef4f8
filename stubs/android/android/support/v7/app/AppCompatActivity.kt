// Stand-in for the Android support library's AppCompatActivity, which no registry reachable here
// serves: uCrop 2.2.0 (UCropActivity) is built on it. It hands on to AndroidX's AppCompatActivity,
// with only the members uCrop calls in their support-library form.
package android.support.v7.app

open class AppCompatActivity : androidx.appcompat.app.AppCompatActivity() {
    fun setSupportActionBar(toolbar: android.support.v7.widget.Toolbar?) = super.setSupportActionBar(toolbar)

    @JvmName("getSupportActionBar")
    fun supportActionBarCompat(): ActionBar? = supportActionBar?.let { ActionBar(it) }
}
