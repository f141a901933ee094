/*
 * Drives one fingerprint prompt. The caller sets the crypto object and the listener; onResume
 * starts listening with a new CancellationSignal and onPause cancels it, so the sensor is only
 * used while the dialog is in the foreground. A successful scan reaches onAuthenticated, which
 * reads the enrolled secret from the secured preference file, decrypts it with the cipher the scan
 * unlocked, reports it and closes the dialog. Errors and hints only replace the dialog's message,
 * and the Cancel button closes the dialog without calling the listener.
 */
package com.valmeza.android.account.managers.logins;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import build.generated.account.app.R;

import com.valmeza.android.account.managers.derivative.LibLogger;
import com.valmeza.android.account.managers.utils.SecuredSharedPreferences;
import com.valmeza.android.account.managers.utils.StringHex;

import app.res.StringIds;

/**
 * Asks for the fingerprint while shown. Once the fingerprint unlocks the cipher of the crypto
 * object, the password stored at enrolment is decrypted with it and handed to the listener with
 * the crypto object (an empty password when nothing was enrolled yet).
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintAuthenticationDialogFragment extends DialogFragment {

    public static final String TAG = "FingerprintAuthenticationDialogFragment";

    /**
     * Must be set before the dialog resumes; while it is null, onResume returns without listening.
     */
    private FingerprintManager.CryptoObject cryptoObject;
    private BioMetricCallBack callbackListner;
    private CancellationSignal cancellationSignal;

    /**
     * The framework needs this no-argument constructor to recreate the fragment. Fields given
     * through the setters are not saved, so they are empty after recreation.
     */
    public FingerprintAuthenticationDialogFragment() {
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        this.cryptoObject = cryptoObject;
    }

    public void setCallbackListner(BioMetricCallBack callbackListner) {
        this.callbackListner = callbackListner;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.ALERT_TITLE_FINGUREPRINT)
                .setMessage(R.string.AUTHENTICATION_CONFIRMATION_MSG)
                .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                })
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null || cryptoObject == null) {
            return;
        }
        // A new signal is made on every resume, because a cancelled CancellationSignal stays
        // cancelled.
        cancellationSignal = new CancellationSignal();
        try {
            // Flags are 0 and the handler is null, so the callbacks arrive on the main thread,
            // where the dialog may be changed.
            fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    onAuthenticated(result.getCryptoObject());
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    // Error and help texts only replace the message; the dialog stays open until
                    // the user cancels it.
                    if (getDialog() instanceof AlertDialog) {
                        ((AlertDialog) getDialog()).setMessage(errString);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    if (getDialog() instanceof AlertDialog) {
                        ((AlertDialog) getDialog()).setMessage(helpString);
                    }
                }
            }, null);
        } catch (SecurityException e) {
            LibLogger.INSTANCE.logException(TAG, e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sensor when the dialog leaves the foreground; the next onResume starts a fresh
        // request.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    private void onAuthenticated(FingerprintManager.CryptoObject result) {
        // Stays empty unless a stored secret exists, the enabled flag is on and decryption
        // succeeds.
        String password = "";
        Context context = getActivity();
        // The preference file name and its keys are looked up in the hex form (StringHex.toHex) of
        // the configured strings.
        SharedPreferences preferences = SecuredSharedPreferences.Companion.getPrefs(context, StringHex.toHex(context.getString(StringIds.mwconfig_fpPreferences)));
        String encrypted = preferences.getString(StringHex.toHex(context.getString(StringIds.mwconfig_encryption)), null);
        if (encrypted != null && preferences.getBoolean(StringHex.toHex(context.getString(StringIds.mwconfig_fp_enabled)), false)) {
            try {
                // The stored value is Base64 text, decrypted with the cipher from the
                // authenticated crypto object. Any failure, including the UTF-8 conversion, is
                // logged and leaves the password empty.
                byte[] plain = result.getCipher().doFinal(Base64.decode(encrypted, Base64.DEFAULT));
                password = new String(plain, "UTF-8");
            } catch (Exception e) {
                LibLogger.INSTANCE.logException(TAG, e);
            }
        }
        // The listener hears every success, with an empty password when nothing could be read, and
        // only after that is the dialog closed.
        if (callbackListner != null) {
            callbackListner.onAuthenticationSuccess(result, password);
        }
        dismiss();
    }

    public interface BioMetricCallBack {
        void onAuthenticationSuccess(FingerprintManager.CryptoObject result, String password);
    }
}
