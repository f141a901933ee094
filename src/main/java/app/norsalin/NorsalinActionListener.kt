package app.norsalin

/**
 * Refresh and error hooks for norsalin screens.
 */
interface NorsalinActionListener {
    fun onRefresh()
    fun onError()
}
