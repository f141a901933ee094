// Stand-in for the Reword interceptor (dev.b3nedikt.reword), which no registry reachable here
// serves. A view inflation interceptor for ViewPump (io.github.inflationx.viewpump): when a
// TextView is inflated whose android:text or android:hint names a string resource that Restring
// has a replacement for, it shows the replacement.
package dev.b3nedikt.reword

import android.util.AttributeSet
import android.widget.TextView
import dev.b3nedikt.restring.Restring
import io.github.inflationx.viewpump.InflateResult
import io.github.inflationx.viewpump.Interceptor

object RewordInterceptor : Interceptor {
    private const val ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view
        val attrs = result.attrs
        // Rewords only a TextView's text and hint; the library also updates other views, such as a
        // toolbar's title and subtitle.
        if (view is TextView && attrs != null) {
            replacement(view, attrs, "text")?.let { view.text = it }
            replacement(view, attrs, "hint")?.let { view.hint = it }
        }
        return result
    }

    private fun replacement(view: TextView, attrs: AttributeSet, name: String): CharSequence? {
        val id = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, name, 0)
        if (id == 0) return null
        return try {
            val resources = view.context.resources
            if (resources.getResourceTypeName(id) == "string") Restring.getString(resources.getResourceEntryName(id)) else null
        } catch (e: android.content.res.Resources.NotFoundException) {
            null
        }
    }
}
