/*
 * Reloadable that ignores both refresh and error notifications.
 */
package app.norsalin

class NoOpDialogListener : Reloadable {
    override fun onRefresh() = Unit
    override fun onError() = Unit

}
