/*
 * Shows a non-cancelable dialog while the fingerprint sensor is listening. It reports the outcome
 * to the listener set through setCallback. Success and error both close the dialog. A help message
 * replaces the dialog text and keeps it open. The cancel button stops the scan through the
 * CancellationSignal.
 */
package app.login.web

import android.app.Activity

import androidx.appcompat.app.AlertDialog
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentManager

import com.reflexisinc.reflexisess43.R

/**
 * Asks for a fingerprint on the login screen; a recognised fingerprint lets the listener fill the
 * login form with the stored credentials, an error or a cancel is reported to it.
 */
class WebLoginHelper(private val activity: Activity, private val fragmentManager: FragmentManager) {

    private var callback: WebLoginListener? = null
    private var cancellationSignal: CancellationSignal? = null

    /**
     * setCallback should be called before start; without a listener, outcomes still close the
     * dialog but are not reported to anyone.
     */
    fun setCallback(callback: WebLoginListener) {
        this.callback = callback
    }

    fun start() {
        // Each start makes a new signal, so cancelling one scan does not affect a later one.
        val signal = CancellationSignal()
        cancellationSignal = signal
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.ALERT_TITLE_FINGUREPRINT)
            .setMessage(R.string.AUTHENTICATION_CONFIRMATION_MSG)
            .setNegativeButton(R.string.CANCEL) { _, _ ->
                signal.cancel()
                callback?.onDismissed()
            }
            .setCancelable(false)
            .create()
        dialog.show()
        // A null crypto object and flags 0 request a plain fingerprint check. A finger that does
        // not match triggers none of these overrides, so the dialog stays open.
        FingerprintManagerCompat.from(activity).authenticate(null, 0, signal,
            object : FingerprintManagerCompat.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                    dialog.dismiss()
                    callback?.fillLoginForm()
                }

                override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                    dialog.dismiss()
                    callback?.onError(errMsgId, errString?.toString().orEmpty())
                }

                override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
                    // The hint from the sensor, such as to press more firmly, replaces the dialog
                    // message until the scan ends.
                    dialog.setMessage(helpString)
                    callback?.onHelp(helpMsgId, helpString?.toString().orEmpty())
                }
            }, null)
    }
}
