package app.update

import com.velrebex.client.MyApplication
import com.velrebex.client.R

object SizeFormatter  {
    /**
     * Units step by 1024: 1536 gives 1.5 with size_kb, and 1048576 gives 1.0 with size_mb.
     */
    fun formatSize(bits: Long): String {
        val resources = MyApplication.INSTANCE
        if (bits < 1024) {
            return resources.getString(R.string.size_b, bits)
        }
        val preSize = bits.toDouble() / 1024
        if (preSize < 1024) {
            return resources.getString(R.string.size_kb, preSize)
        }
        val kilobyteSize = preSize / 1024
        return if (kilobyteSize < 1024) {
            resources.getString(R.string.size_mb, kilobyteSize)
        } else resources.getString(R.string.size_gb, kilobyteSize / 1024)
    }
}
