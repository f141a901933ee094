/*
 * Attached by fillCredentials for a submitted sign-in. It shows the progress bar as each page
 * starts and, when a page finishes, passes its body HTML to CredentialCallback.
 */
package app.login.web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class PageLoadClient(val parent: LoginWebFragment) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        view!!.evaluateJavascript("document.getElementsByTagName('body')[0].innerHTML;", CredentialCallback(this))
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        parent.startProgressBar()
    }
}
