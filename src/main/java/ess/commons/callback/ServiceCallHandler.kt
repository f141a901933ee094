/*
 * Screen-side hooks a ServiceCallback uses to toggle progress indicators and obtain a context.
 */
package ess.commons.callback

import android.content.Context

interface ServiceCallHandler {
    fun stopProgressBar()
    fun startProgressBar()
    fun getContext(): Context
}
