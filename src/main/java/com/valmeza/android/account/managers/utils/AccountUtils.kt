package com.valmeza.android.account.managers.utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.FileProvider

import app.res.account.ids.BoolIds
import app.res.StringIds

import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

import java.io.File
import java.net.NetworkInterface
import java.util.ArrayList
import java.util.Collections

/**
 * Utility class which contains helper methods.
 */
class AccountUtils {


    fun initNightModeDefaults(context: Context) {


    }

    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // The result is truncated, not rounded: 3 dp at density 2.625 gives 7.875, returned as 7.
        // System resources are used, so the display density reflects the device and ignores any
        // app-level configuration override.
        return (dp * displayMetrics.density).toInt()
    }

    /**
     *
     * @return application's version name.
     */
    fun getAppVersionName(context: Context): String {
        var retValue = context.getString(StringIds.account_KERNEL_BUILD_VERSION)
        // The stored P10006 value overrides the built-in version string whenever it is non-empty;
        // null and "" both fall back to the resource.
        if(!TextUtils.isEmpty(AppLevelPreferencesManager.getInstance().getString("P10006"))){
            retValue = AppLevelPreferencesManager.getInstance().getString("P10006")
        }

        return retValue
    }

    /**
     *
     * @return application's name.
     */
    fun getApplicationName(context: Context): String {
        val applicationInfo: ApplicationInfo? = null;

        // This label is returned when the package lookup throws NameNotFoundException.
        var retValue = "(unknown)"
        val ctx = context.applicationContext
        val packageManager = ctx.packageManager

        try {
            if (applicationInfo == null) {
                var apinfo = packageManager.getApplicationInfo(context.packageName, 0)
                retValue = packageManager.getApplicationLabel(apinfo).toString()
            }
        } catch (e: PackageManager.NameNotFoundException) {

        }

        return retValue
    }


    /**
     *
     * @return the configured e-mail address list, or an empty string.
     */
    fun getEmailAddressList(context: Context): String {
        var retValue = ""

        if(!TextUtils.isEmpty(AppLevelPreferencesManager.getInstance().getString("P100099"))){
            retValue = AppLevelPreferencesManager.getInstance().getString("P100099")
        }

        return retValue
    }

    /**
     *
     * @return the configured log file paths, or an empty string.
     */
    fun getLogFilePaths(context: Context): String {

        var retValue = ""
        if(!TextUtils.isEmpty(AppLevelPreferencesManager.getInstance().getString("P100098"))){
            retValue = AppLevelPreferencesManager.getInstance().getString("P100098")
        }

        return retValue
    }

    /**
     *
     * @return [Boolean] determines whether the landscape resource flag is set.
     */

    fun isLandscape(context: Context): Boolean {
        return context.resources.getBoolean(BoolIds.account_isLandscape)
    }


    /**
     *
     * @return [Boolean] determines whether this is a tablet or not.
     */
    fun isTab(context: Context): Boolean {
        return context.resources.getBoolean(BoolIds.account_isTablet)
    }

    /**
     * Utility function to build a unique device Id.
     * The Id is made of the android id (followed by '-' when present) and the mac address,
     * prefixed with 'AND-'.
     * @param context
     * @return uniqueId
     */
    fun getUniqueDeviceId(context: Context): String {

        var deviceId = StringBuilder()
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!TextUtils.isEmpty(androidId)) {
            deviceId.append(androidId)
        }
        // The dash is added only when the android id was appended, since the builder is empty
        // before this point otherwise. A device with an android id "abc" and mac "0A1B2C" yields
        // "AND-abc-0A1B2C"; with no android id it yields "AND-0A1B2C".
        if (!TextUtils.isEmpty(deviceId.toString())) {
            deviceId.append("-")
        }

        //try to get mac address
        try {
            // Any exception while reading the mac address is swallowed, so the id may end up as
            // the android id with a trailing dash plus the "AND-" prefix.
            val macAddress = AccountUtils().getMacAddress()
            if (!TextUtils.isEmpty(macAddress)) {
                deviceId.append(macAddress)
            }
        } catch (ignored: Exception) {
        }

        //prepend 'AND-' to the id
        deviceId.insert(0, "AND-")
        return deviceId.toString()
    }

    /**
     * A private utility method to get the mac address of the wlan0 interface without separators.
     * Returns an empty string if that interface has no hardware address, otherwise 020000000000
     * when it is not found.
     */
    private fun getMacAddress(): String {
        var mac = ""
        try {
            val all:List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // The match ignores case, so an interface named WLAN0 also qualifies.
                if (nif.name.toLowerCase() != "wlan0") continue

                // An interface named wlan0 without a hardware address ends the search at once with
                // an empty string, which the caller then leaves out of the id.
                val bytes = nif.hardwareAddress ?: return ""

                val sb = StringBuilder()
                for (b in bytes) {
                    // Each byte becomes two uppercase hex digits plus a colon; for three bytes
                    // 0x0A 0x1B 0x2C this builds "0A:1B:2C:", trimmed and stripped below to
                    // "0A1B2C".
                    sb.append(String.format("%02X:", b))
                }

                if (sb.isNotEmpty()) {
                    sb.deleteCharAt(sb.lastIndex)
                }
                mac = sb.toString()
                mac = mac.replace(":","")
                return mac
            }
        } catch (ex: Exception) {
        }
        // When no interface is named wlan0, or enumeration throws, this fixed twelve-digit value
        // is returned instead of an empty string, so callers always get a non-empty value on that
        // path.
        return "020000000000"
    }

    fun showEmailLog(context: Context): Boolean {
        val tag = RflxLaunchers::class.java.simpleName
        val temp = arrayOf(0xF00, 0x1000)
        val SUPPORTED_FLAGS: ArrayList<Int> = if (temp.isEmpty())
            ArrayList()
        else
            ArrayList(temp.asList())
        var enabledFlags = 0
        // A stored value of -1 in P10005 means "not set", so the check falls back to P10004. Only
        // the exact values 0x200, 0x400, 0x500, 0x600 and 0x1700 enable the email log; the list of
        // supported flags built above plays no part in the result.
        if (AppLevelPreferencesManager.getInstance().getInt("P10005") != -1) {
            enabledFlags = AppLevelPreferencesManager.getInstance().getInt("P10005")
        } else {
            enabledFlags = AppLevelPreferencesManager.getInstance().getInt("P10004")
        }
        return if (enabledFlags == 0x200 || enabledFlags == 0x400 || enabledFlags == 0x500 || enabledFlags == 0x600 || enabledFlags == 0x1700)
            true
        else
            false
    }

    /**
     * Utility method that hides the keyboard.
     */
    fun hide(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if(context is Activity){
            //Find the currently focused view, so we can grab the correct window token from it.
            var view = context.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                // A fresh View has no attached window, so its window token is null in this
                // fallback.
                view = View(context)
            }
            view!!.clearFocus()
            // The combined flags mean the keyboard is hidden only when it was not shown explicitly
            // and not forced open.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY or InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * A null view leaves the keyboard unchanged.
     */
    fun hide(view: View?, context: Context) {

        if (null != view) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view?.getWindowToken(), 0)
        }
    }

    /**
     * Utility method to convert a provided [File] to a content [Uri] through the
     * [FileProvider] whose authority is the application's package name.
     *
     * @param file to convert into an external accessible [Uri].
     * @return [Uri] of the underlying file.
     */
    fun toExternalUri(context: Context, file: File): Uri {
        val authority = context.packageName

        // This needs a FileProvider registered with the package name as its authority, and a path
        // configuration covering the file; otherwise getUriForFile throws.
        return FileProvider.getUriForFile(context, authority, file)
    }

}
