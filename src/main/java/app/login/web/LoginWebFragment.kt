/*
 * Shows a sign-in form whose user ID and password are checked natively and then typed into a web
 * sign-in page inside a WebView created in code. onViewCreated builds the WebView with JavaScript
 * on, loads the page from loginUrl and wires the register button to showValidationErrors. That
 * method clears old field errors, asks validateCredentials for a code, and either marks the empty
 * field or calls fillCredentials. fillCredentials swaps in PageLoadClient, writes both fields into
 * the page and clicks its first button. The remaining methods switch the form and a spinner and
 * show a result dialog.
 */
package app.login.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.cache.GlobalPreferences
import app.config.App
import app.dialog.TimedDialog
import app.ess.base.BaseFragment
import app.log.AppLogger
import app.util.StringUtils
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.account.managers.urls.UrlUtils
import com.reflexisinc.reflexisess43.R
import org.json.JSONObject

/**
 * host is null whenever the system rebuilds the fragment through the no-argument constructor.
 */
class LoginWebFragment(val host: Host?) : BaseFragment(-1) {

    /** The system re-creates a shown fragment through this constructor (rotation, process restore). */
    constructor() : this(null)

    interface Host

    companion object {
        /**
         * Tag passed to every AppLogger.error call in this class.
         */
        @JvmField
        val TAG: String = StringUtils.buildTag(LoginWebFragment::class.java, StringUtils.newBuilder("$"), "$")
    }

    /**
     * Null until onViewCreated runs; fillCredentials returns early while it is still null.
     */
    var webView: WebView? = null
    // The kernel URL is the one the sign-in uses (UrlUtils key 256); nothing writes a KERNEL_URL preference.
    val loginUrl = UrlUtils(App.getContext()).getUrl(256, false) + "/views/authenticate/M/" + GlobalPreferences.getInstance().getString("DOMAIN", "") + ".view"

    /**
     * BlankWebClient is set before loadUrl so it handles this first load; a null webView throws
     * here and is only logged.
     */
    fun loadLoginPage() {
        try {
            webView!!.webViewClient = BlankWebClient()
            webView!!.loadUrl(loginUrl)
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }

    }

    /**
     * Returns 1 for an empty user ID, 2 for an empty password and 0 when both are filled; the user
     * ID is tested first, so two empty fields give 1.
     */
    fun validateCredentials(): Int {
        val userId = requireView().findViewById<EditText>(ViewIds.etUserId)
        if (StringUtils.isEmpty(userId.text.toString())) {
            return 1
        }
        val password = requireView().findViewById<EditText>(ViewIds.etPassword)
        return if (StringUtils.isEmpty(password.text.toString())) {
            2
        } else 0
    }

    fun showValidationErrors() {
        // Old errors are cleared first so a field the user has since filled does not keep its
        // message.
        try {
            var errorView = requireView().findViewById<TextInputLayout>(ViewIds.tiUserId)
            errorView!!.error = null
            errorView = requireView().findViewById(ViewIds.tiPassword)
            errorView!!.error = null
        } catch (exception: Exception) {
            AppLogger.error(TAG, exception)
        }

        try {
            // For example, a filled user ID with an empty password gives 2, which marks only the
            // password field and does not submit.
            when (validateCredentials()) {
                1 -> {
                    val errorView = requireView().findViewById<TextInputLayout>(ViewIds.tiUserId)
                    errorView!!.error = getString(R.string.R_1000000002067)
                }
                2 -> {
                    val errorView = requireView().findViewById<TextInputLayout>(ViewIds.tiPassword)
                    errorView!!.error = getString(R.string.R_1000000002068)
                }
                0 -> {
                    fillCredentials()
                }
            }
        } catch (exception: Exception) {
            AppLogger.error(LoginWebFragment.TAG, exception)
        }

    }

    fun fillCredentials() {
        try {
            //Javascript to set values
            webView ?: return
            try {
                // PageLoadClient replaces BlankWebClient before the script runs, so page events
                // after the submit reach it.
                webView!!.webViewClient = PageLoadClient(this)
            } catch (exception: Exception) {
                AppLogger.error(LoginWebFragment.TAG, exception)
            }

            val userId = requireView().findViewById<EditText>(ViewIds.etUserId)
            // JSONObject.quote turns the typed text into an escaped JavaScript string literal;
            // index [1] targets the second text input on the page.
            webView!!.evaluateJavascript("document.querySelectorAll('input[type=text]')[1]" + ".value = " + JSONObject.quote(userId.text.toString()), null)
            val password = requireView().findViewById<EditText>(ViewIds.etPassword)
            webView!!.evaluateJavascript("document.querySelectorAll('input[type=password]')" + "[1].value = " + JSONObject.quote(password.text.toString()), null)
            // Clicking the page's first button submits the values written just above.
            webView!!.evaluateJavascript("document.getElementsByTagName" + "('button')[0].click();", null);
        } catch (exception: Exception) {
            AppLogger.error(TAG, exception)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fingerprint_register, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // context!! throws if the fragment is detached; the exception is caught below and
            // logged.
            webView = WebView(context!!)
            webView!!.settings.javaScriptEnabled = true
            loadLoginPage()

            val register = requireView().findViewById<TextView>(ViewIds.btnRegister)
            // Each tap re-validates, so a submit happens only once both fields are non-empty.
            register.setOnClickListener { showValidationErrors() }
            val cancel = requireView().findViewById<TextView>(ViewIds.btnCancel)
            cancel!!.setOnClickListener { dismiss() }
        } catch (exception: Exception) {
            AppLogger.error(TAG, exception)
        }

    }

    fun stopProgressBar() {
        try {
            if (isAdded()) {
                // The isAdded check skips this when the fragment has no view to update.
                val linearLayout = requireView()!!.findViewById<View>(ViewIds.llRegisterLayout) as LinearLayout
                linearLayout.visibility = View.VISIBLE
                val progressBar = requireView()!!.findViewById<View>(ViewIds.llProgressBar) as ProgressBar
                progressBar.visibility = View.INVISIBLE
            }
        } catch (exception: Exception) {
            AppLogger.error(TAG, exception)
        }

    }

    /*
     * progress bar will be displayed when page will load
     */
    fun startProgressBar() {
        try {
            if (isAdded()) {
                val linearLayout = requireView()!!.findViewById<View>(ViewIds.llRegisterLayout) as LinearLayout
                linearLayout.visibility = View.INVISIBLE
                val progressBar = requireView()!!.findViewById<View>(ViewIds.llProgressBar) as ProgressBar
                progressBar.visibility = View.VISIBLE
            }
        } catch (exception: Exception) {
            AppLogger.error(TAG, exception)
        }

    }

    /**
     * Success sets dialog type 0 and failure type 1, each with its own title; both share the same
     * right button, which uses DismissClickListener.
     */
    fun showMessage(isSuccess: Boolean, message: String) {
        try {
            //Bring result dialog
            val dialog = TimedDialog(context!!)
            if (isSuccess) {
                dialog.type = 0
                dialog.title = resources.getString(R.string.R_1000000002071)
            } else {
                dialog.type = 1
                dialog.title = resources.getString(R.string.R_1000000002072)
            }

            dialog.message = message
            dialog.rightText = resources.getString(R.string.R_1000000002070)
            dialog.rightListener = DismissClickListener
            dialog.show()

        } catch (exception: Exception) {
            AppLogger.error(TAG, exception)
        }

    }
}
