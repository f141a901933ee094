/*
 * Accepts a result and only casts it to Int; nothing is stored or forwarded.
 */
package ess.availability.ui

import app.ui.common.ResultCallback

class IntResultListener : ResultCallback<Any> {
    override fun onResult(value: Any) {
        (value as Int)
    }
}
