/*
 * Pairs an enabled flag with an optional message that may be null.
 */
package app.event

class StatusResult(val enabled: Boolean, val message: String?)
