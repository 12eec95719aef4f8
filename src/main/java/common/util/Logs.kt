/*
 * Top-level shorthands that call Logger directly, so every message shares its tag; logRequest and
 * logClientInfo log at debug level, and logVerbose at trace level.
 */
package common.util

fun log(message: Any?) = Logger.log(message)
fun logDebug(message: Any?) = Logger.debug(message)
fun logInfo(message: Any?) = Logger.info(message)
fun logVerbose(message: Any?) = Logger.trace(message)
fun logRequest(request: Any?) = Logger.debug(request)
fun logClientInfo(info: Any?) = Logger.debug(info)
