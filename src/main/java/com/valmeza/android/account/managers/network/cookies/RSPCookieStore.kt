/*
 * Holds one process-wide cookie jar behind a lazily created shared instance. The first getInstance
 * call builds the jar from its context, and later calls return that same object without using
 * their context.
 */
package com.valmeza.android.account.managers.network.cookies

import android.content.Context

import com.valmeza.android.account.managers.derivative.LibLogger

class RSPCookieStore() {
    var cookieStore: QuotePreservingCookieJar? = null
        private set

    companion object {
        private var rspCookieStore: RSPCookieStore? = null

        fun getInstance(context: Context): RSPCookieStore {
            if (rspCookieStore == null) {
                rspCookieStore = RSPCookieStore()
                rspCookieStore!!.cookieStore = QuotePreservingCookieJar(context)
            }
            return rspCookieStore!!
        }

    }

    fun getCookies(): String {
        // If the jar is null, this returns the text "null", because toString runs on the nullable
        // result.
        return cookieStore?.getCookies().toString()
    }

    fun removeAll() {
        try {
            cookieStore?.removeAll()
        } catch (error: Exception) {
            // Errors while clearing are logged and not rethrown, so callers carry on.
            LibLogger.logException("RSPCookieStore", error)
        }
    }
}
