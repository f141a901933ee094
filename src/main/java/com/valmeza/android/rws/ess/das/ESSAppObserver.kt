/*
 * Extends the SSO event observer so that its inherited isOnCreateCalled flag is set after
 * initialization and cleared on each foreground event.
 */
package com.valmeza.android.rws.ess.das

import android.content.Context

import androidx.lifecycle.LifecycleObserver

import com.valmeza.android.account.managers.derivative.AccountSsoEventObserver

class ESSAppObserver(context: Context) : AccountSsoEventObserver(context) {


    override fun initialization(): LifecycleObserver {
        super.initialization()

        isOnCreateCalled = true

        return this
    }

    override fun onForeground() {
        super.onForeground()
        // Cleared only after the parent's foreground handling, so that handling still sees the
        // value set during initialization.
        isOnCreateCalled = false

    }

}
