package app.net

import android.net.Uri
import common.util.Logger

/**
 * Every endpoint and upload URL in this package is built on this base; the system property
 * app.api.base, when set, replaces it.
 */
fun getApiBaseUrl(): String = System.getProperty("app.api.base") ?: "https://www.app-server.example/api/"

/**
 * Removes every "api/" from the base, leaving the root above it.
 */
fun getApiRoot() = getApiBaseUrl().replace("api/", "")

/**
 * 直接用默认规则拼接得到头像Url
 */
@JvmOverloads
fun getAvatarUri(userId: Int, timestamp: String? = null): Uri? {
    // For user 42 with timestamp "t1" this gives ".../uploads/avatar/42.jpg?t1". If that fails to
    // parse, the URL without the query is used.
    return if (timestamp != null) Logger.parseUri("${getApiBaseUrl()}uploads/avatar/$userId.jpg?$timestamp") ?: Logger.parseUri("${getApiBaseUrl()}uploads/avatar/$userId.jpg")  else Logger.parseUri("${getApiBaseUrl()}uploads/avatar/$userId.jpg")
}

fun getPreviewUri(src: String): Uri? {
    return Logger.parseUri("${getApiBaseUrl()}file/preview/$src/img")
}
