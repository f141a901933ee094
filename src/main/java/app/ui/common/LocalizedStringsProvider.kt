/*
 * Supplies Restring with string overrides for the English and US locales, from a stored map keyed
 * by language.
 */
package app.ui.common

import app.cache.GlobalPreferences
import dev.b3nedikt.restring.Restring
import java.util.Locale

class LocalizedStringsProvider : Restring.StringsLoader {
    override fun getLocales(): List<Locale> {
        return listOf(Locale.ENGLISH, Locale.US)
    }

    /**
     * The locale argument is not used. The stored LANGUAGE value picks the inner map, and anything
     * missing gives an empty map.
     */
    override fun getStrings(locale: Locale): Map<String, CharSequence> {
        val all = GlobalPreferences.getInstance().getObject(NestedMapTypeToken().type, "LAST_UPDATED_TIME") as MutableMap<String, MutableMap<String, CharSequence>>? ?: return mutableMapOf()
        all.let {
            val lang: String? = GlobalPreferences.getInstance().getString("LANGUAGE", "")
            val strings = it[lang]
            return strings ?: mutableMapOf()
        }
    }
}
