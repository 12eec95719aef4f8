/*
 * Formats a byte count using the largest unit that keeps the value below 1024, with a localized
 * string resource for each unit.
 */
package app.update

import com.velrebex.client.MyApplication
import com.velrebex.client.R

object SizeFormatter  {
    fun formatSize(bytes: Long): String {
        val resources = MyApplication.INSTANCE
        if (bytes < 1024) {
            return resources.getString(R.string.size_b, bytes)
        }
        // Example: 1536 bytes gives 1.5, which is passed to size_kb.
        val kilobytes = bytes.toDouble() / 1024
        if (kilobytes < 1024) {
            return resources.getString(R.string.size_kb, kilobytes)
        }
        val megabytes = kilobytes / 1024
        // Gigabytes is the largest unit, so any size of 1024 MB or more is shown in GB, however
        // large.
        return if (megabytes < 1024) {
            resources.getString(R.string.size_mb, megabytes)
        } else resources.getString(R.string.size_gb, megabytes / 1024)
    }
}
