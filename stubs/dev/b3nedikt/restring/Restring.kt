// Stand-in for Restring (dev.b3nedikt.restring, runtime string replacement), which no registry
// reachable here serves. Written from the app's callers (ESSApplication, LocalizedStringsProvider,
// StringResourceCallback): it holds, per locale, strings that replace the app's string resources
// by resource name. Contexts wrapped with wrapContext answer getString/getText with them, and
// RewordInterceptor (dev.b3nedikt.reword) puts them into inflated TextViews.
package dev.b3nedikt.restring

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object Restring {

    /** Gives the locales that have replacement strings and the strings of each. */
    interface StringsLoader {
        fun getLocales(): List<Locale>
        fun getStrings(locale: Locale): Map<String, CharSequence>
    }

    private const val PREFERENCES = "dev.b3nedikt.restring.strings"

    /** The locale whose strings are used. */
    @JvmStatic
    var locale: Locale = Locale.getDefault()

    private val strings = ConcurrentHashMap<Locale, Map<String, CharSequence>>()
    private var appContext: Context? = null
    private var config = RestringConfig.Builder().build()

    /**
     * Takes the strings of every locale of the config's loader; with caching on, also those saved
     * by earlier setStrings calls.
     */
    @JvmStatic
    fun init(context: Context, config: RestringConfig) {
        appContext = context.applicationContext ?: context
        this.config = config
        strings.clear()
        if (config.cached) {
            val saved = preferences()?.all ?: emptyMap<String, Any?>()
            for ((tag, json) in saved) {
                if (json is String) strings[Locale.forLanguageTag(tag)] = fromJson(json)
            }
        }
        config.stringsProvider?.let { loader ->
            for (loaderLocale in loader.getLocales()) {
                val loaded = loader.getStrings(loaderLocale)
                if (loaded.isNotEmpty()) strings[loaderLocale] = HashMap(loaded)
            }
        }
    }

    /** Replaces the strings of a locale (keys are string resource names). */
    @JvmStatic
    fun setStrings(locale: Locale, strings: Map<String, CharSequence>) {
        this.strings[locale] = HashMap(strings)
        if (config.cached) {
            preferences()?.edit()?.putString(locale.toLanguageTag(), toJson(strings))?.apply()
        }
    }

    /** The replacement for the string resource named key in the current locale, if any. */
    @JvmStatic
    fun getString(key: String): CharSequence? = strings[locale]?.get(key)

    /** A context whose resources answer string lookups with the replacement strings. */
    @JvmStatic
    fun wrapContext(base: Context): Context = RestringContextWrapper(base)

    private fun preferences() = appContext?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private fun toJson(map: Map<String, CharSequence>): String {
        val json = JSONObject()
        for ((key, value) in map) json.put(key, value.toString())
        return json.toString()
    }

    private fun fromJson(text: String): Map<String, CharSequence> {
        val json = JSONObject(text)
        val map = HashMap<String, CharSequence>()
        for (key in json.keys()) map[key] = json.getString(key)
        return map
    }

    private class RestringContextWrapper(base: Context) : ContextWrapper(base) {
        private val wrapped by lazy { RestringResources(base.resources) }
        override fun getResources(): Resources = wrapped
    }

    @Suppress("DEPRECATION")
    private class RestringResources(private val base: Resources) :
        Resources(base.assets, base.displayMetrics, base.configuration) {

        init {
            // That constructor takes the system class loader for the drawables it inflates by class name; on the
            // JVM host it is not the loader of the framework classes, so the base's loader is kept.
            val classLoader = Resources::class.java.getDeclaredField("mClassLoader").apply { isAccessible = true }
            classLoader.set(this, classLoader.get(base))
        }

        @SuppressLint("DiscouragedApi")
        private fun replacement(id: Int): CharSequence? = try {
            if (base.getResourceTypeName(id) == "string") getString(base.getResourceEntryName(id)) else null
        } catch (e: NotFoundException) {
            null
        }

        /**
         * Only getText and getString take replacements here; the library's resources also replace
         * plurals and string arrays.
         */
        override fun getText(id: Int): CharSequence = replacement(id) ?: base.getText(id)

        override fun getText(id: Int, def: CharSequence?): CharSequence? = replacement(id) ?: base.getText(id, def)

        override fun getString(id: Int): String = replacement(id)?.toString() ?: base.getString(id)

        override fun getString(id: Int, vararg formatArgs: Any?): String {
            val text = replacement(id) ?: return base.getString(id, *formatArgs)
            return String.format(configuration.locales[0], text.toString(), *formatArgs)
        }
    }
}
