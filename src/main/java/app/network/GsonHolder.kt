/*
 * Holds one shared Gson, built by GsonProvider on first access and then reused.
 */
package app.network

object GsonHolder {
    val gson by lazy(GsonProvider)
}
