/*
 * Writes app-level preference values at startup: a version summary, a log-mailing recipient list,
 * a log file path and flags. initialization and loadModule write the same values; loadModule also
 * stores the context in contextWrapper, sets P100015 and calls the parent initialization with a
 * fixed argument. setDefaultServerUrl fills the server URL, domain key and registration code
 * through UrlUtils using the context saved by either call.
 */
package app.module

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.log.AppLogger
import app.config.App
import com.valmeza.android.account.managers.derivative.ModuleContextLoader
import com.valmeza.android.account.managers.presenters.AppModel
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.reflexisinc.reflexisess43.R
import app.util.StringUtils
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class ModuleLoader : ModuleContextLoader() {
    /**
     * Null until initialization or loadModule runs, so setDefaultServerUrl relies on one of them
     * having run first.
     */
    private var context: Context? = null
    override fun getAppModelList(): ArrayList<AppModel> {
        // No app models are offered; the list is empty.
        return ArrayList(0)
    }

    override fun initialization(context: Context, param: Int) {
        super.initialization(context, param)
        this.context = context
        try {
            var flag = "App Version: "
            // For version name X and build date string Y the stored value is "App Version: X; App
            // Build: Y; Build:  5129".
            flag = flag + context.packageManager.getPackageInfo(context.packageName, 1).versionName

            flag += "; App Build: " + context.resources.getString(R.string.build_date)
            flag += "; Build:  5129"

            AppLevelPreferencesManager.getInstance().setValue("P10006", flag)
            AppLevelPreferencesManager.getInstance().setValue("P10011", true)
            // Semicolon-separated recipients become comma-separated, so a;b is stored as a,b.
            AppLevelPreferencesManager.getInstance().setValue("P100099", context.resources.getString(R.string.EMAIL_LOGS_TO_EMAIL_IDS).replace(";", ","))
            // Log file path inside the external cache directory
            AppLevelPreferencesManager.getInstance().setValue(
                "P100098", "" +
                    "${App.getContext()?.externalCacheDir}${File.separator}"+
                    "${AppLogger.getLogFileName()}")


        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }
    }

    override fun setDefaultServerUrl() {
        try {
            // Each step builds a fresh UrlUtils from the saved context and writes through it.
            if (!TextUtils.isEmpty("") || TextUtils.isEmpty(UrlUtils(context).getUrl(256))) {
                AppLogger.info("Default URL","Default URL : ")
                UrlUtils(context).setUrl(256, "")
                AppLevelPreferencesManager.getInstance().setValue("P10012", true)


            }
            if (!TextUtils.isEmpty("") || TextUtils.isEmpty(UrlUtils(context).domainKey))
            {
                UrlUtils(context).domainKeyList = ""
                // A single entry in the list becomes the domain key
                val separatedValues = "".split(",".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (separatedValues.size == 1) {
                    UrlUtils(context).domainKey = separatedValues[0]
                }
            }

            if (!TextUtils.isEmpty("")) {
                AppLogger.info("Registration Code","Registration Code : ")
                UrlUtils(context).registrationCode= ""
                AppLevelPreferencesManager.getInstance().setValue("P100097", true)
            }

        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    override fun loadModule(context: Context, bundle: Bundle) {
        this.context = context
        // Publishes the context through the inherited contextWrapper before the parent
        // initialization runs.
        contextWrapper = AtomicReference(context)

        AppLevelPreferencesManager.getInstance().setValue("P100015", true)

        // Calls the parent initialization directly, so the steps below repeat this class's
        // initialization body instead of calling it.
        super.initialization(context, 1792)
        this.context = context
        try {
            var flag = "App Version: "
            flag = flag + context.packageManager.getPackageInfo(context.packageName, 1).versionName

            flag += "; App Build: " + context.resources.getString(R.string.build_date)
            flag += "; Build:  5129"

            AppLevelPreferencesManager.getInstance().setValue("P10006", flag)
            AppLevelPreferencesManager.getInstance().setValue("P10011", true)
            AppLevelPreferencesManager.getInstance().setValue("P100099", context.resources.getString(R.string.EMAIL_LOGS_TO_EMAIL_IDS).replace(";", ","))
            AppLevelPreferencesManager.getInstance().setValue(
                "P100098", "" +
                    "${App.getContext()?.externalCacheDir}${File.separator}"+
                    "${AppLogger.getLogFileName()}")


        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }
    }

    companion object {
        val logTag = StringUtils.buildTag(ModuleLoader::class.java, StringUtils.newBuilder("$"), "$")
    }
}
