/*
 * WebViewClient with no overrides, so page loads trigger no credential handling.
 */
package app.login.web

import android.webkit.WebViewClient

class BlankWebClient : WebViewClient()
