/*
 * Ordinals index the view model's per-stream flag, callback and total arrays.
 */
package app.discovery.viewmodel

enum class StreamType {
    INDUSTRY_INFO, OPEN_POST, HOT_ACTIVITY, ALL
}
