// Stand-in for the Android support library's ActionBar (see AppCompatActivity here): wraps
// AndroidX's action bar with the one member uCrop 2.2.0 calls.
package android.support.v7.app

class ActionBar(private val actionBar: androidx.appcompat.app.ActionBar) {
    fun setDisplayShowTitleEnabled(enabled: Boolean) = actionBar.setDisplayShowTitleEnabled(enabled)
}
