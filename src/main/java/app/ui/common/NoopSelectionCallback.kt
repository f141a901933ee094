/*
 * Default selection callback that ignores the reported position entirely.
 */
package app.ui.common

class NoopSelectionCallback : ResultCallback<Int> {
    override fun onResult(`object`: Int) {
        Unit
    }
}
