/*
 * Keeps the fingerprint login switch and the stored user id and password in one preference file.
 * Each accessor fetches that file again through SecuredSharedPreferences with the app context.
 * Setters write with apply, so the change is visible to readers at once but reaches disk in the
 * background. getInstance and getPrefs return the same thing.
 */
package app.login.web

import android.content.SharedPreferences

import androidx.core.hardware.fingerprint.FingerprintManagerCompat

import app.config.App

import com.valmeza.android.account.managers.utils.SecuredSharedPreferences

/**
 * The fingerprint login of the ESS settings: whether it is on (key "ENABLED") and the user id and
 * password it fills into the login page, kept in an encrypted preference file.
 */
object FingerprintHelper {
    private const val PREFS_NAME = "ESS_FINGERPRINT"
    private const val ENABLED = "ENABLED"
    private const val USER_ID = "xxxxx"
    private const val PASSWORD = "xxxxxx"

    @JvmStatic
    fun getInstance(): SharedPreferences {
        return getPrefs()
    }

    @JvmStatic
    fun getPrefs(): SharedPreferences {
        return SecuredSharedPreferences.getPrefs(App.getContext(), PREFS_NAME)
    }

    /**
     * True when the device has fingerprint hardware with at least one fingerprint enrolled.
     */
    @JvmStatic
    fun isAvailable(): Boolean {
        val manager = FingerprintManagerCompat.from(App.getContext())
        return manager.isHardwareDetected && manager.hasEnrolledFingerprints()
    }

    /**
     * A missing entry reads as an empty string, never null.
     */
    var userId: String
        get() = getPrefs().getString(USER_ID, "").orEmpty()
        set(value) {
            getPrefs().edit().putString(USER_ID, value).apply()
        }

    var password: String
        get() = getPrefs().getString(PASSWORD, "").orEmpty()
        set(value) {
            getPrefs().edit().putString(PASSWORD, value).apply()
        }

    object FingerprintPrefs {
        @JvmStatic
        fun isEnabled(): Boolean {
            // The switch reads as off until setEnabled has stored a value.
            return getPrefs().getBoolean(ENABLED, false)
        }

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            getPrefs().edit().putBoolean(ENABLED, enabled).apply()
        }
    }
}
