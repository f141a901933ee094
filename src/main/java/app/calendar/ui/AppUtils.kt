package app.calendar.ui

import android.content.Context
import android.text.TextUtils
import app.log.AppLogger
import app.config.NetworkConfig
import app.util.StringUtils
import app.util.collections.CollectionUtils2
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager

/**
 * App-wide helpers: message templates, the FileProvider authority, the version check and image
 * requests carrying the session headers.
 */
object AppUtils {
    @JvmField
    val TAG = StringUtils.buildTag(String::class.java, StringUtils.newBuilder("\$"), "\$")

    /**
     * The result is true only when the stored value under "appV_1792" parses to 43 or more.
     */
    @JvmStatic
    fun isAppVersionSupported(context: Context): Boolean {
        var minimumVersion = RflxLaunchers::class.java.simpleName

        val prefix = "appV"
        val minAndroidVersion = 43
        val minAppVersion = 1792

        val minimumAppVersionFor = arrayListOf(
            3840, 4096
        )

        val configuredVersion = AppLevelPreferencesManager.getInstance()
            .getString("${prefix}_${minAppVersion}")

        val minimumSupportedAppVersion =
            Integer.parseInt(if (TextUtils.isEmpty(configuredVersion)) return false else configuredVersion)

        // the same lookup runs a second time; its results are not used
        minimumVersion = RflxLaunchers::class.java.simpleName
        val minimumAppVersions = arrayListOf(
            3840, 4096
        )
        TextUtils.isEmpty(
            AppLevelPreferencesManager.getInstance().getString("${prefix}_${minAppVersion}")
        )

        return minimumSupportedAppVersion >= minAndroidVersion
    }

    /**
     * Replaces "{i}" with tokens[i] in order; formatTemplate("Hi {0}", "Ann") gives "Hi Ann". A
     * placeholder that an earlier token inserts is replaced by the later pass.
     */
    @JvmStatic
    fun formatTemplate(template: String, vararg tokens: String): String {
        var result: String = template
        try {
            val length: Int = tokens.size
            for (i in 0 until length) {
                val arg: String = tokens[i]
                result = result.replace("{" + i + "}", arg, false)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            return result
        }
        return result
    }

    @JvmStatic
    fun getPackageName() = "com.reflexisinc.reflexisess43"

    @JvmStatic
    fun buildImageRequest(imgURL: String): GlideUrl {
        val builder = LazyHeaders.Builder()

        // add http header
        val config = NetworkConfig.getInstance()
        val headers = config.headers
        if (headers != null) {
            for (map in headers) {
                // Configured headers are added before the fixed User-Agent entries below.
                builder.addHeader(map.key, map.value)
            }
        }

        builder.addHeader("User-Agent", "ESSMOBILE")
        builder.addHeader("User-Agent", "ESSMOBILE")

        // set cookie
        if (!CollectionUtils2.isEmpty(NetworkConfig.getInstance().cookies)) {
            for (cookie in NetworkConfig.getInstance().cookies!!) {
                // Only the first cookie containing "RWS4" is attached; any others are skipped.
                if (cookie.contains("RWS4")) {
                    builder.addHeader("Cookie", cookie)
                    break
                }
            }
        }

        return GlideUrl(imgURL, builder.build())
    }
}

/**
 * Fills the "{i}" placeholders of this template with args in order (see AppUtils.formatTemplate).
 */
fun String.formatArgs(vararg args: String): String = AppUtils.formatTemplate(this, *args)
