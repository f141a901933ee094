/*
 * Implementers must supply onRefresh and onError; onReset defaults to doing nothing.
 */
package app.norsalin

/**
 * Refresh and error hooks for norsalin screens.
 */
interface Reloadable {
    fun onRefresh()
    fun onError()
    fun onReset() {}
}
