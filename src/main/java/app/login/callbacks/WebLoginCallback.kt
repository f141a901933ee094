/*
 * Reacts to web login events for the login activity. A login request starts the activity's web
 * login helper if one exists, while dismissal, error and help events do nothing. Form filling
 * writes stored values into the login page WebView and submits it.
 */
package app.login.callbacks

import android.webkit.WebView
import app.login.web.FingerprintHelper
import app.login.web.WebLoginListener
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import org.json.JSONObject

class WebLoginCallback(private val activity: ESSLoginActivity) : WebLoginListener {
    override fun onLoginRequired() {
        val handler = activity.webLoginHelper
        handler?.start()
    }

    override fun onDismissed() {
    }

    override fun onError(errorCode: Int, errString: String) {
    }

    override fun onHelp(errorCode: Int, helpString: String) {
    }

    /**
     * Index [1] targets the second matching input; if the page has fewer, that script throws and
     * the null callback ignores it.
     */
    override fun fillLoginForm() {
        // The stored values are written as quoted JavaScript string literals
        this.activity.findViewById<WebView>(ViewIds.loginWV).evaluateJavascript("document.querySelectorAll('input[type=text]')[1].value = " + JSONObject.quote(FingerprintHelper.getPrefs().getString("xxxxx", "")), null)
        this.activity.findViewById<WebView>(ViewIds.loginWV).evaluateJavascript("document.querySelectorAll('input[type=password]')[1].value = " + JSONObject.quote(FingerprintHelper.getPrefs().getString("xxxxxx", "")), null)
        // Issued after both field assignments.
        this.activity.findViewById<WebView>(ViewIds.loginWV).evaluateJavascript("document.getElementsByTagName('button')[0].click();", null)
    }
}
