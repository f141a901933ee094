// Stand-in for the configuration of Restring (dev.b3nedikt.restring), which no registry reachable
// here serves; see Restring.kt beside it. Written from ESSApplication's calls.
package dev.b3nedikt.restring

/** Where Restring takes its first strings from, and whether it keeps strings across restarts. */
class RestringConfig private constructor(
    val stringsProvider: Restring.StringsLoader?,
    /** True keeps the strings given to setStrings in the app's preferences across restarts. */
    val cached: Boolean
) {
    class Builder {
        private var stringsProvider: Restring.StringsLoader? = null
        private var cached = true

        fun setStringsProvider(loader: Restring.StringsLoader): Builder {
            stringsProvider = loader
            return this
        }

        fun setCached(cached: Boolean): Builder {
            this.cached = cached
            return this
        }

        fun build(): RestringConfig = RestringConfig(stringsProvider, cached)
    }
}
