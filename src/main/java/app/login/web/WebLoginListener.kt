/*
 * Declares the five callbacks a login screen implements to hear from the fingerprint web login;
 * the interface keeps no state and sets no order of calls.
 */
package app.login.web

/**
 * What the fingerprint web login reports to the login screen: the login page is needed, the
 * prompt was dismissed, a fingerprint error or hint, and (after a recognised fingerprint) the
 * moment to fill the login form with the stored credentials.
 */
interface WebLoginListener {
    fun onLoginRequired()

    fun onDismissed()

    fun onError(errorCode: Int, errString: String)

    fun onHelp(errorCode: Int, helpString: String)

    fun fillLoginForm()
}
